/*
 * Holds two values in final fields and compares and hashes pairs by both elements, with nulls
 * allowed.
 */
package com.welrorel.protection.model;

import java.util.Objects;

/**
 * An ordered pair of a first and a second element.
 */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // Combines the hashes as first * 31 + second, so of(a, b) and of(b, a) usually hash
        // differently; Objects.hashCode counts a null element as 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }
}
