package com.welrorel.protection.model;

/**
 * The challenge's "session" text.
 */
public final class Session extends TextValue {
    public Session(String text) {
        super(text);
    }
}
