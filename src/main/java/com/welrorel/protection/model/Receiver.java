package com.welrorel.protection.model;

/**
 * Sealed text of a value of type T: Receiver holds the "1."-prefixed text.
 */
public final class Receiver<T> extends setVerticalScrollbarThumbDrawable {
    public Receiver(String sealed) {
        super(sealed);
    }
}
