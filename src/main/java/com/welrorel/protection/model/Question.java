package com.welrorel.protection.model;

/**
 * The challenge's "question" text.
 */
public final class Question extends TextValue {
    public Question(String text) {
        super(text);
    }
}
