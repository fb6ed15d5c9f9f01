package com.welrorel.protection.model;

/**
 * The cookie: the JSON text that answers a challenge.
 */
public final class getToken extends setVerticalScrollbarThumbDrawable {
    public getToken(String text) {
        super(text);
    }
}
