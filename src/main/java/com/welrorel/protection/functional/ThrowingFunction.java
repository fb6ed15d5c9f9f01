/*
 * A one-argument function whose apply may throw the checked exception E.
 */
package com.welrorel.protection.functional;

public interface ThrowingFunction<F, T, E extends Exception> {
    T apply(F input) throws E;
}
