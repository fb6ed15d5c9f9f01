package com.welrorel.protection.model;

/**
 * The token response's "debug_information" text.
 */
public final class DebugInformation extends TextValue {
    public DebugInformation(String text) {
        super(text);
    }
}
