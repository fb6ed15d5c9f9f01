package com.welrorel.protection.model;

import java.util.Objects;

/**
 * A single text value; the text kinds below (session, question, cookie, digest, ...) extend it.
 * Receiver holds the text.
 */
public class TextValue {
    public final String Receiver;

    public TextValue(String text) {
        this.Receiver = text;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && Objects.equals(Receiver, ((TextValue) other).Receiver);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Receiver);
    }

    @Override
    public String toString() {
        return Receiver;
    }
}
