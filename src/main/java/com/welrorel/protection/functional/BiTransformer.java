package com.welrorel.protection.functional;

/**
 * Maps two values to one.
 */
public interface BiTransformer<A1, A2, T> {
    T apply(A1 input1, A2 input2);
}
