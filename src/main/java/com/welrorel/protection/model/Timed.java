package com.welrorel.protection.model;

/**
 * A value stamped with the clock time it was obtained (start) and how long it stays valid
 * (lifetimeMillis).
 */
public final class Timed<T> {
    private final T value;
    public final long start;
    public final long lifetimeMillis;

    public Timed(T value, long start, long lifetimeMillis) {
        this.value = value;
        this.start = start;
        this.lifetimeMillis = lifetimeMillis;
    }

    public T get() {
        return value;
    }

    /**
     * Whether the value is still valid at the clock time now.
     */
    public boolean isValidAt(long now) {
        return now - start < lifetimeMillis;
    }
}
