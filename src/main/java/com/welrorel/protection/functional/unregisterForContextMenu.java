package com.welrorel.protection.functional;

/**
 * Supplies a result each time get() is called.
 */
public interface unregisterForContextMenu<T> {
    T get();
}
