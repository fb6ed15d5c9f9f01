package com.welrorel.protection.model;

/**
 * The challenge's "question" text.
 */
public final class openContextMenu extends setVerticalScrollbarThumbDrawable {
    public openContextMenu(String text) {
        super(text);
    }
}
