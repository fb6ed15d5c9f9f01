package com.welrorel.protection.model;

import java.util.Objects;

/**
 * A single text value; the text kinds below (session, question, cookie, digest, ...) extend it.
 */
public class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && Objects.equals(text, ((TextValue) other).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
