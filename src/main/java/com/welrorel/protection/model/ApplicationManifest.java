/*
 * Wraps the application manifest text as a distinct typed text value.
 */
package com.welrorel.protection.model;

/**
 * The "application_manifest" text.
 */
public final class ApplicationManifest extends TextValue {
    public ApplicationManifest(String text) {
        super(text);
    }
}
