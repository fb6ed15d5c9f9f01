package com.welrorel.protection.model;

/**
 * A value stamped with the clock time it was obtained (BuildConfig) and how long it stays valid
 * (Protection).
 */
public final class Timed<T> {
    private final T value;
    public final long BuildConfig;
    public final long Protection;

    public Timed(T value, long start, long lifetimeMillis) {
        this.value = value;
        this.BuildConfig = start;
        this.Protection = lifetimeMillis;
    }

    public T get() {
        return value;
    }

    /**
     * Whether the value is still valid at the clock time now.
     */
    public boolean Receiver(long now) {
        return now - BuildConfig < Protection;
    }
}
