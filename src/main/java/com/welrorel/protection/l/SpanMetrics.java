package com.welrorel.protection.l;

import com.welrorel.protection.model.SpanName;

import java.util.EnumMap;
import java.util.Map;

/**
 * Span timings of a token request, in milliseconds per span; a span timed more than once adds
 * up.
 */
public final class SpanMetrics {
    private final Map<SpanName, Long> timings =
            new EnumMap<>(SpanName.class);

    /**
     * A running span; close stops it and records its time.
     */
    public interface Protection extends AutoCloseable {
        @Override
        void close();
    }

    /**
     * Starts timing span.
     */
    public Protection BuildConfig(final SpanName span) {
        final long start = System.nanoTime();
        return () -> {
            synchronized (timings) {
                timings.merge(span, (System.nanoTime() - start) / 1_000_000L, Long::sum);
            }
        };
    }

    /**
     * A copy of the timings recorded so far.
     */
    public Map<SpanName, Long> BuildConfig() {
        synchronized (timings) {
            return new EnumMap<>(timings);
        }
    }
}
