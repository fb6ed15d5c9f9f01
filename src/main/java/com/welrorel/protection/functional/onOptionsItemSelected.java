package com.welrorel.protection.functional;

/**
 * Supplier whose get may throw the checked exception E.
 */
public interface onOptionsItemSelected<T, E extends Exception> {
    T get() throws E;
}
