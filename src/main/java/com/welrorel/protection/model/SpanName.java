package com.welrorel.protection.model;

import java.util.Locale;

/**
 * The timed spans of a token request; setVerticalScrollbarPosition is the span's name in the
 * metrics JSON.
 */
public enum SpanName {
    TOTAL, DISPLAY_METRICS, PACKAGE_NAME, PACKAGE_INFO, SIGNATURES, PERMISSIONS, APPLICATION_INFO,
    APK_SIGNATURE, INSTALLER_PACKAGE_NAME, NETWORK_FINGERPRINT, CHECK_CERTIFICATE, IS_DEBUGGABLE,
    IS_DEBUGGER_CONNECTED, IS_SIGNED_WITH_DEBUG_KEY, CHECK_ALL_FILES, CHECK_APK,
    IS_RUNNING_IN_VIRTUAL_ENVIRONMENT, ANDROID_ID, ACCOUNTS, INSTALLED_PACKAGES,
    LOADED_CLASS_COUNT, SERIAL, STACK_TRACE;

    public final String setVerticalScrollbarPosition = name().toLowerCase(Locale.ROOT);
}
