package com.welrorel.protection.model;

/**
 * The challenge's "session" text.
 */
public final class registerForContextMenu extends setVerticalScrollbarThumbDrawable {
    public registerForContextMenu(String text) {
        super(text);
    }
}
