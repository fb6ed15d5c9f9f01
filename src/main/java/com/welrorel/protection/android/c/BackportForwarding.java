/*
 * Declares an empty final class with no fields or methods.
 */
package com.welrorel.protection.android.c;

public final class BackportForwarding {
}
