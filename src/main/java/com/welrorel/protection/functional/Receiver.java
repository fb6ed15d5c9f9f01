package com.welrorel.protection.functional;

/**
 * Takes one value and returns nothing.
 */
public interface Receiver<T> {
    void accept(T t);
}
