/*
 * Turns a SpanMetrics map into one JSON object whose keys are the setVerticalScrollbarPosition
 * strings of its SpanName keys and whose values are the original map values.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.f.JsonObjectBuilder;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.model.SpanName;

import java.util.AbstractMap;

/**
 * JSON Serializer.
 */
public final class MetricsSerializer {
    // Opaque-predicate counters.
    private static int stateB;
    private static int stateA = 1;

    /**
     * Serialize {@link com.welrorel.protection.l.SpanMetrics} to {@link d.e.c.JsonObject}.
     *
     * @param characteristicPrints fingerprint bundle.
     * @return fingerprint in the form of JSON.
     */
    public static d.e.c.JsonObject getToken(SpanMetrics characteristicPrints) {
        int i = stateB;
        int i1 = (i ^ 0x74) + ((i & 0x74) << 1);
        // i1 is stateB + 116 and i2 is i1 - 1, so stateA becomes (stateB + 115) % 128; with stateB
        // 0 that is 115.
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        d.e.c.JsonObject token = JsonObjectBuilder.BuildConfig()
                .BuildConfig(MappedIterable.BuildConfig(entry -> {
            String name = ((SpanName) entry.getKey()).setVerticalScrollbarPosition;
            Object value = entry.getValue();
            // Only the key is replaced; the value object goes into the entry unchanged.
            AbstractMap.SimpleEntry namedEntry = new AbstractMap.SimpleEntry<>(name, value);
            int i6 = stateB;
            int i7 = i6 & 5;
            int i8 = -(-(i6 ^ 5 | i7));
            // This adds 5 to stateB before storing stateA, once for each entry.
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            stateA = i9 % 128;
            int i10 = i9 % 2;
            return namedEntry;
        }, characteristicPrints.BuildConfig().entrySet())).getToken();
        int i4 = stateA + 37;
        stateB = i4 % 128;
        int i5 = i4 % 2;
        return token;
    }
}
