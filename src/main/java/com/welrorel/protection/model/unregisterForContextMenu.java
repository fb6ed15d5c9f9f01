package com.welrorel.protection.model;

/**
 * The base64 SHA-1 digest of one package signature.
 */
public final class unregisterForContextMenu extends setVerticalScrollbarThumbDrawable {
    public unregisterForContextMenu(String text) {
        super(text);
    }
}
