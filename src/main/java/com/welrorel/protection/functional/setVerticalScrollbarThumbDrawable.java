package com.welrorel.protection.functional;

/**
 * Maps one value of type F to one of type T.
 */
public interface setVerticalScrollbarThumbDrawable<F, T> {
    T apply(F f);
}
