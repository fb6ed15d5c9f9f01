/*
 * A two-argument function whose apply may throw the checked exception E.
 */
package com.welrorel.protection.functional;

public interface ThrowingBiFunction<A1, A2, T, E extends Exception> {
    T apply(A1 input1, A2 input2) throws E;
}
