package com.welrorel.protection.functional;

/**
 * Takes one value and returns nothing.
 */
public interface Consumer<T> {
    void accept(T t);
}
