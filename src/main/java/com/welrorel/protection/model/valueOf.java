package com.welrorel.protection.model;

/**
 * A value stamped with the clock time it was obtained and how long it stays valid.
 */
public final class valueOf<T> {
    public final T BuildConfig;
    public final long getToken;
    public final long Protection;

    public valueOf(T value, long start, long lifetimeMillis) {
        this.BuildConfig = value;
        this.getToken = start;
        this.Protection = lifetimeMillis;
    }

    /**
     * Whether the value is still valid at the clock time now.
     */
    public boolean Receiver(long now) {
        return now - getToken < Protection;
    }
}
