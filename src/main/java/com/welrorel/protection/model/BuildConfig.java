package com.welrorel.protection.model;

/**
 * A debug key, sent as "debug_key" with the cookie when one is configured.
 */
public final class BuildConfig extends setVerticalScrollbarThumbDrawable {
    public BuildConfig(String text) {
        super(text);
    }
}
