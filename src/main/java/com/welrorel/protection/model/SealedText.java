package com.welrorel.protection.model;

/**
 * Sealed text of a value of type T: text holds the "1."-prefixed text.
 */
public final class SealedText<T> extends TextValue {
    public SealedText(String sealed) {
        super(sealed);
    }
}
