package com.welrorel.protection.model;

/**
 * A debug key, sent as "debug_key" with the cookie when one is configured.
 */
public final class DebugKey extends TextValue {
    public DebugKey(String text) {
        super(text);
    }
}
