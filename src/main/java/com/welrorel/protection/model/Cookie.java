package com.welrorel.protection.model;

/**
 * The cookie: the JSON text that answers a challenge.
 */
public final class Cookie extends TextValue {
    public Cookie(String text) {
        super(text);
    }
}
