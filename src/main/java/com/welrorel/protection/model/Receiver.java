package com.welrorel.protection.model;

/**
 * Sealed text of a value of type T: Receiver holds the "1."-prefixed text.
 */
public final class Receiver<T> {
    public final String Receiver;

    public Receiver(String sealed) {
        this.Receiver = sealed;
    }

    @Override
    public String toString() {
        return Receiver;
    }
}
