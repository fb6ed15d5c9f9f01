package com.welrorel.protection.functional;

/**
 * Supplies a result each time {@link #get()} is called.
 *
 * @param <T> the type of results supplied by this supplier
 */
public interface Getter<T> {

    /**
     * Implementations in ProtectedResponse rerun the wrapped call on every get().
     */
    T get();
}
