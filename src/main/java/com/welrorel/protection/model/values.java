package com.welrorel.protection.model;

/**
 * The "application_manifest" text.
 */
public final class values extends setVerticalScrollbarThumbDrawable {
    public values(String text) {
        super(text);
    }
}
