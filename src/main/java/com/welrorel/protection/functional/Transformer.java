package com.welrorel.protection.functional;

/**
 * Maps one value of type F to one of type T.
 */
public interface Transformer<F, T> extends setVerticalScrollbarThumbDrawable<F, T> {
    T apply(F f);
}
