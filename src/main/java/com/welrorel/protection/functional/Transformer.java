package com.welrorel.protection.functional;

/**
 * Maps one value of type F to one of type T. Used as a Receiver it drops the result, which
 * also lets an expression lambda pick the mapping overload over the consuming one.
 */
public interface Transformer<F, T> extends Consumer<F> {
    T apply(F f);

    @Override
    default void accept(F f) {
        apply(f);
    }
}
