package com.welrorel.protection.model;

/**
 * The token response's "debug_information" text.
 */
public final class protection extends setVerticalScrollbarThumbDrawable {
    public protection(String text) {
        super(text);
    }
}
