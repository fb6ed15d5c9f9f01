package com.welrorel.protection.model;

import java.util.Objects;

/**
 * An ordered pair: Receiver is the first element, getToken the second.
 */
public final class Pair<A, B> {
    public final A Receiver;
    public final B getToken;

    private Pair(A first, B second) {
        this.Receiver = first;
        this.getToken = second;
    }

    public static <A, B> Pair<A, B> protection(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(Receiver, other.Receiver) && Objects.equals(getToken, other.getToken);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Receiver) * 31 + Objects.hashCode(getToken);
    }
}
