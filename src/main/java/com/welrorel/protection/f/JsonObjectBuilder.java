/*
 * Collects key/value pairs in call order and turns them into a JsonObject. Each adder appends one
 * entry or a run of entries to the list and returns the same builder, so calls chain. getToken()
 * then walks the list and puts every entry into a new JsonObject. The static counters are shared
 * by all builders and are rewritten on each call, while the entry list belongs to one builder.
 */
package com.welrorel.protection.f;

import d.e.c.JsonObject;
import d.e.c.JsonException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonObjectBuilder {
    // Scrambled counters; they only steer branches and carry no data.
    private static int lastState;
    private static int nextState = 1;
    /**
     * A list of pairs rather than a map keeps insertion order and lets the same key be added more
     * than once; what a repeated key does is left to JsonObject.put when getToken() runs.
     */
    private final List<Map.Entry<String, Object>> entries = new ArrayList<>();

    /**
     * Private, so the no-argument BuildConfig() is the only way to get a builder.
     */
    private JsonObjectBuilder() {
    }

    /**
     * Returns a fresh builder with an empty entry list.
     */
    public static JsonObjectBuilder BuildConfig() {
        JsonObjectBuilder paramBuilder = new JsonObjectBuilder();
        int i = lastState;
        int i2 = (i & 5) + (i | 5);
        nextState = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return paramBuilder;
        }
        throw null;
    }

    /**
     * The entry holds the array reference itself, so edits to the array made before getToken()
     * runs are still in the entry.
     */
    public final JsonObjectBuilder getToken(String str, org.json.JSONArray value) {
        this.entries.add(new AbstractMap.SimpleEntry(str, value));
        int i = nextState;
        int i2 = i & 59;
        int i3 = (i | 59) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        lastState = i5 % 128;
        if ((i5 % 2 == 0 ? 'N' : ';') != 'N') {
            int i6 = 28 / 0;
            return this;
        }
        return this;
    }

    /**
     * Appends a string entry; neither key nor value is checked for null here.
     */
    public final JsonObjectBuilder protection(String str, String str2) {
        this.entries.add(new AbstractMap.SimpleEntry(str, str2));
        int i = nextState;
        int i2 = i & 99;
        int i3 = (i ^ 99) | i2;
        int i4 = i2 ^ i3;
        int i5 = (i3 & i2) << 1;
        lastState = (i4 + i5) % 128;
        if ((i4 + i5) % 2 != 0) {
            int i6 = 83 / 0;
            return this;
        }
        return this;
    }

    /**
     * A null Integer is stored as null.
     */
    public final JsonObjectBuilder getToken(String str, Integer num) {
        this.entries.add(new AbstractMap.SimpleEntry(str, num));
        int i = nextState;
        int i2 = (i & 40) + (i | 40);
        int i3 = ((i2 | -1) << 1) - ~i2;
        lastState = i3 % 128;
        int i4 = i3 % 2;
        return this;
    }

    /**
     * Each entry's key and value are copied into a new entry, so later setValue calls on the
     * source entries are not seen. For [("a",1L),("b",2L)] two entries are appended after any
     * existing ones, a before b.
     */
    public final JsonObjectBuilder BuildConfig(Iterable<Map.Entry<String, Long>> iterable) {
        int i = lastState;
        int i2 = (i & 49) + (i | 49);
        nextState = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 1 : '.') == 1) {
            iterable.iterator();
            throw null;
        }
        Iterator<Map.Entry<String, Long>> it = iterable.iterator();
        int i4 = lastState;
        int i5 = (i4 + 90) - 1;
        nextState = i5 % 128;
        int i6 = i5 % 2;
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            String str2 = entry.getKey();
            Long l2 = entry.getValue();
            this.entries.add(new AbstractMap.SimpleEntry(str2, l2));
            int i7 = nextState;
            int i8 = i7 & 45;
            int i9 = (i8 ^ (i7 | 45)) + (i8 << 1);
            lastState = i9 % 128;
            int i10 = i9 % 2;
        }
        int i11 = lastState;
        int i12 = ((i11 ^ 81) | (i11 & 81)) << 1;
        int i13 = -((i11 & 81) ^ (i11 | 81));
        nextState = (((i12 | i13) << 1) - (i12 ^ i13)) % 128;
        return this;
    }

    /**
     * Works like the Long version for strings; the loop checks hasNext before each step, so an
     * empty iterable adds nothing.
     */
    public final JsonObjectBuilder protection(Iterable<Map.Entry<String, String>> iterable) {
        int i = nextState;
        int i2 = ((i | 118) << 1) - (i ^ 118);
        int i3 = (i2 & -1) + (i2 | -1);
        lastState = i3 % 128;
        Iterator<Map.Entry<String, String>> it = iterable.iterator();
        int i4 = nextState;
        int i5 = (i4 | 114) << 1;
        int i6 = i4 ^ 114;
        while (true) {
            int i7 = i5 - i6 - 1;
            lastState = i7 % 128;
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<String, String> entry = it.next();
            String str = entry.getKey();
            String str2 = entry.getValue();
            this.entries.add(new AbstractMap.SimpleEntry(str, str2));
            int i8 = nextState;
            i5 = i8 & 105;
            i6 = ~-(-(i8 | 105));
        }
        int i9 = lastState;
        int i10 = i9 | 63;
        int i11 = (i10 << 1) - (~(i9 & 63) & i10);
        nextState = i11 % 128;
        int i12 = i11 % 2;
        return this;
    }

    /**
     * Builds a new JsonObject on every call and leaves the entry list untouched, so the builder
     * can be extended and built again, and a later build includes all earlier entries too.
     */
    public final JsonObject getToken() {
        JsonObject token = new JsonObject();
        try {
            int i = nextState;
            int i2 = ((i | 111) << 1) - (i ^ 111);
            lastState = i2 % 128;
            int i3 = i2 % 2;
            // Entries are put in insertion order, so for a repeated key the later put runs last.
            for (Map.Entry<String, Object> entry : this.entries) {
                int i4 = lastState;
                int i5 = (i4 & 37) + (i4 | 37);
                nextState = i5 % 128;
                if ((i5 % 2 == 0 ? 'A' : 27) != 27) {
                    String str2 = entry.getKey();
                    token.put(str2, entry.getValue());
                    throw null;
                } else {
                    String str3 = entry.getKey();
                    token.put(str3, entry.getValue());
                }
                int i6 = nextState;
                int i7 = (i6 & 3) - ~-(-(i6 | 3)) - 1;
                lastState = i7 % 128;
                int i8 = i7 % 2;
            }
            int i9 = nextState;
            int i10 = i9 ^ 89;
            int i11 = (i10 | (i9 & 89)) << 1;
            lastState = (i11 + (-i10)) % 128;
            int i12 = nextState;
            int i13 = i12 + 81;
            lastState = i13 % 128;
            if ((i13 % 2 != 0 ? '/' : 'V') == 'V') {
                return token;
            }
            throw null;
        } catch (JsonException e) {
            throw new RuntimeException(e);
        }
    }
}
