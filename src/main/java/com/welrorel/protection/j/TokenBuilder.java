/*
 * Appends values to one JSON array in the order the add calls are made. It also supplies static
 * byte helpers that XOR several arrays together and view an array as an Iterable<Byte>. Instances
 * come only from create, because the constructor is private. Each add method appends either one
 * value or one value per element of an iterable, then returns the same builder, so the calls
 * chain. The static counter and state are shared by every builder and by the static helpers.
 */
package com.welrorel.protection.j;

import d.e.c.JsonObject;
import org.json.JSONArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Collects tokens, strings, numbers and nested configs into a {@link JSONArray}.
 * The static counters only drive opaque branch conditions.
 */
public final class TokenBuilder {
    /**
     * Final, so every add call on one builder writes into this same JSONArray for the builder's
     * whole life.
     */
    private final JSONArray config;

    private static int counter = 1;
    private static int state = 0;

    private TokenBuilder() {
        config = new JSONArray();
    }

    /**
     * Wraps the varargs in a list view with Arrays.asList and delegates to xorAll, which walks
     * that list several times. Calling with no arguments gives an empty list and therefore a
     * zero-length result.
     */
    public static byte[] xor(byte[]... arrays) {
        int current = counter;
        int i = current ^ 0x7d;
        int i1 = ((current & 0x7d | i) << 1) - ~-i - 1;
        state = i1 % 128;
        int i2 = i1 % 2 != 0 ? 0 : 1;
        List<byte[]> list = Arrays.asList(arrays);
        if (i2 != 0) {
            return xorAll(list);
        }
        xorAll(list);
        try {
            ((TokenBuilder) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * XORs all arrays byte by byte into one array as long as the longest one;
     * shorter arrays are repeated cyclically and empty ones are skipped.
     */
    public static byte[] xorAll(Iterable<byte[]> arrays) {
        int current = counter;
        // The bitwise form equals counter + 0x69. ((c | 0x69) << 1) - (c ^ 0x69) is 2(c | 0x69) -
        // ((c | 0x69) - (c & 0x69)), which reduces to c + 0x69. For c = 1 that is 106, so state
        // becomes 106.
        int i = ((current | 0x69) << 1) - (current ^ 0x69);
        state = i % 128;
        int i1 = i % 2;
        // The first pass uses this iterator only to find the longest length. Later passes call
        // arrays.iterator() again, once per output position, so arrays must yield the same
        // elements in the same order every time it is iterated.
        Iterator<byte[]> iterator = arrays.iterator();
        int i2 = state;
        int i3 = (i2 & ~0x15 | ~i2 & 0x15) + ((i2 & 0x15) << 1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        // Stays 0 when arrays is empty or holds only empty arrays, and the result is then a
        // zero-length array.
        int maxLength = 0;
        while (true) {
            if ((iterator.hasNext() ? 57 : 18) != 57) {
                // Allocated only after the length pass ends. Each position is then filled exactly
                // once, in order from 0.
                byte[] result = new byte[maxLength];
                int current1 = counter;
                int i6 = current1 ^ 0x3f;
                int i7 = -(-((current1 & 0x3f) << 1));
                int i8 = (i6 & i7) + (i7 | i6);
                state = i8 % 128;
                int i9 = i8 % 2;
                int index = 0;
                while (true) {
                    if ((index < maxLength ? 3 : 91) != 3) {
                        int current2 = counter;
                        int i11 = current2 & 9;
                        int i12 = -(-(current2 ^ 9 | i11));
                        int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                        state = i13 % 128;
                        int i14 = i13 % 2;
                        return result;
                    }
                    int current2 = counter;
                    int i11 = current2 ^ 0xb;
                    int i12 = -(-((current2 & 0xb) << 1));
                    int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                    state = i13 % 128;
                    if (i13 % 2 != 0) {}
                    // A fresh iterator per position restarts the walk over all inputs, so every
                    // array gets a chance to contribute to this index.
                    Iterator<byte[]> chunks = arrays.iterator();
                    // Starts at 0, the XOR identity, so a position covered by a single array
                    // simply copies that array's byte.
                    byte value = 0;
                    while ((chunks.hasNext() ? 72 : 95) != 95) {
                        int current3 = counter;
                        int i14 = current3 & 0x4b;
                        int i15 = (current3 | 0x4b) & ~i14;
                        int i16 = -(-(i14 << 1));
                        int i17 = (i15 ^ i16) + ((i15 & i16) << 1);
                        state = i17 % 128;
                        if ((i17 % 2 != 0 ? 1 : 0) == 0) {
                            byte[] chunk = chunks.next();
                            // Zero-length arrays are skipped before the modulo, which keeps index
                            // % chunk.length from dividing by zero.
                            if ((chunk.length != 0 ? 0 : 1) != 1) {
                                // Shorter arrays wrap around. XOR-ing {1, 2, 3} with {0x10} uses
                                // 0x10 at indexes 0, 1 and 2, since 0 % 1, 1 % 1 and 2 % 1 are all
                                // 0. The result is {0x11, 0x12, 0x13}.
                                byte chunkByte = chunk[index % chunk.length];
                                // equivalent to value ^ chunkByte
                                value = (byte) ((value | 0xffffffff) & ~(value & ~0) & chunkByte | ~chunkByte & value);
                                int i18 = state;
                                int i19 = i18 & 0x55;
                                int i20 = i18 ^ 0x55 | i19;
                                int i21 = (i19 & i20) + (i20 | i19);
                                counter = i21 % 128;
                                int i22 = i21 % 2;
                            }
                            int i18 = state;
                            int i19 = (i18 ^ 0x39) + ((i18 & 0x39) << 1);
                            counter = i19 % 128;
                            int i20 = i19 % 2;
                            continue;
                        }
                        int length = chunks.next().length;
                        try {
                            ((TokenBuilder) null).superHashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Stored only after every array has been visited for this position, so the
                    // byte holds the XOR of all of them.
                    result[index] = value;
                    // the following steps amount to index + 1
                    index += 80;
                    int i14 = index - 0 - 1;
                    int i15 = (i14 ^ 0xffffffb3) + ((i14 & ~0x4c) << 1);
                    index = ~i15 + ((i15 & ~0) << 1);
                    int i16 = state;
                    int i17 = i16 & 0x69;
                    int i18 = -(-(i16 | 0x69));
                    int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
                    counter = i19 % 128;
                    int i20 = i19 % 2;
                }
            }
            int current1 = counter;
            int i6 = ((current1 ^ 0x63 | current1 & 0x63) << 1) - (~current1 & 0x63 | current1 & ~0x63);
            state = i6 % 128;
            if ((i6 % 2 != 0 ? 40 : 2) == 2) {
                // Keeps the longest length seen so far. A null element fails here with a
                // NullPointerException on .length.
                maxLength = Math.max(maxLength, iterator.next().length);
                continue;
            }
            Math.max(maxLength, iterator.next().length);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns a lambda that builds a new ByteIterator each time iterator() is called. The result
     * can therefore be iterated any number of times, and each pass starts at the first byte. The
     * lambda captures the array by reference and does not copy it, so later writes to bytes show
     * up in later iterations.
     */
    public static Iterable<Byte> asIterable(byte... bytes) {
        int i = state + 69 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        counter = i1 % 128;
        Iterable<Byte> iterable;
        if ((i1 % 2 == 0 ? 49 : 39) != 49) {
            iterable = () -> {
                ByteIterator iterator = new ByteIterator(bytes);
                int i5 = state;
                int i6 = i5 ^ 0x69;
                int i7 = (i5 & 0x69) << 1;
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                counter = i8 % 128;
                int i9 = i8 % 2;
                return iterator;
            };
        } else {
            iterable = () -> {
                ByteIterator iterator = new ByteIterator(bytes);
                int i5 = state;
                int i6 = i5 ^ 0x69;
                int i7 = (i5 & 0x69) << 1;
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                counter = i8 % 128;
                int i9 = i8 % 2;
                return iterator;
            };
            try {
                int i2 = 83 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = state;
        int i3 = ((i2 ^ 0x25 | i2 & 0x25) << 1) - (~i2 & 0x25 | i2 & ~0x25);
        counter = i3 % 128;
        int i4 = i3 % 2;
        return iterable;
    }

    /**
     * Each builder starts with its own new, empty JSONArray.
     */
    public static TokenBuilder create() {
        TokenBuilder tokenBuilder = new TokenBuilder();
        int i = state + 15 - 1;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return tokenBuilder;
    }

    /**
     * Appends the token as one element at the end of the array, after everything added earlier.
     */
    public final TokenBuilder addToken(JsonObject token) {
        int current = counter;
        int i = (current & 0xe) + (current | 0xe) - 0 - 1;
        state = i % 128;
        int i1 = i % 2;
        this.config.put(token);
        int i2 = state;
        int i3 = i2 & 0x49;
        int i4 = (i2 ^ 0x49 | i3) << 1;
        int i5 = -((i2 | 0x49) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        counter = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : 1) != 0) {
            return this;
        }
        try {
            int i7 = 78 / 0;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The whole JSONArray goes in as a single nested element; its items are not spread into this
     * array.
     */
    public final TokenBuilder addConfig(JSONArray buildConfig) {
        int i = state;
        int i1 = i & 0x67;
        int i2 = i ^ 0x67 | i1;
        int i3 = 1;
        int i4 = ((i1 | i2) << 1) - (i2 ^ i1);
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 51 : 58) != 51) {
            this.config.put(buildConfig);
        } else {
            this.config.put(buildConfig);
            try {
                int i5 = 54 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i5 = state;
        int i6 = (i5 & ~0x45 | ~i5 & 0x45) + ((i5 & 0x45) << 1);
        counter = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : i3) == 0) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Appends the string as the next element and returns this builder so calls can chain.
     */
    public final TokenBuilder addString(String str) {
        int i = state + 116 - 1;
        counter = i % 128;
        int i1 = i % 2;
        this.config.put(str);
        int i2 = state;
        int i3 = i2 & 0x25;
        int i4 = -(-(i2 ^ 0x25 | i3));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        counter = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    /**
     * Because num is a boxed Integer, Java picks the put overload that takes an Object, and no
     * unboxing happens at this call.
     */
    public final TokenBuilder addInteger(Integer num) {
        int i = state + 2 - 0 - 1;
        counter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            this.config.put(num);
            return this;
        }
        this.config.put(num);
        try {
            ((TokenBuilder) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * As with addInteger, the boxed Long is passed to put as an Object and becomes the next
     * element.
     */
    public final TokenBuilder addLong(Long l) {
        int i = state + 116;
        int i1 = (i & ~0) + (i | 0xffffffff);
        counter = i1 % 128;
        int i2 = i1 % 2;
        this.config.put(l);
        int i3 = state;
        int i4 = (i3 & 0x3a) + (i3 | 0x3a);
        int i5 = ~i4 + ((i4 & ~0) << 1);
        counter = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    /**
     * Each string becomes its own element, in iteration order. For example, {"a", "b"} adds two
     * elements rather than one nested array.
     */
    public final TokenBuilder addStrings(Iterable<String> iterable) {
        int current = counter;
        int i = current & 0x7d;
        int i1 = -(-(current ^ 0x7d | i));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        state = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            Iterator<String> it = iterable.iterator();
            while (true) {
                if ((it.hasNext() ? 0 : 1) != 0) {
                    int i3 = state;
                    int i4 = i3 & 0x65;
                    int i5 = i3 | 0x65;
                    int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                    counter = i6 % 128;
                    int i7 = i6 % 2;
                    return this;
                }
                int i3 = state;
                int i4 = i3 & 0x5b;
                int i5 = i4 + (i3 ^ 0x5b | i4);
                counter = i5 % 128;
                if ((i5 % 2 == 0 ? 74 : 50) == 50) {
                    String next = it.next();
                    this.config.put(next);
                    int current1 = counter;
                    int i6 = current1 & 7;
                    int i7 = current1 ^ 7 | i6;
                    int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                    state = i8 % 128;
                    int i9 = i8 % 2;
                    continue;
                }
                String next = it.next();
                this.config.put(next);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        iterable.iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Each array from the iterable is appended whole as one nested element, in iteration order. An
     * empty iterable leaves config unchanged and still returns this.
     */
    public final TokenBuilder addConfigs(Iterable<JSONArray> iterable) {
        int i = counter + 86 - 1;
        state = i % 128;
        int i1 = i % 2;
        Iterator<JSONArray> it = iterable.iterator();
        int i2 = state;
        int i3 = (i2 & 0x6e) + (i2 | 0x6e) + 0 - 1;
        counter = i3 % 128;
        int i4 = i3 % 2;
        while ((it.hasNext() ? 9 : 64) == 9) {
            int current = counter;
            int i5 = current & ~0x59 | ~current & 0x59;
            int i6 = (current & 0x59) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            state = i7 % 128;
            int i8 = i7 % 2;
            JSONArray next = it.next();
            this.config.put(next);
            int i9 = state;
            int i10 = i9 & 0x2b;
            int i11 = -(-(i9 ^ 0x2b | i10));
            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
            counter = i12 % 128;
            int i13 = i12 % 2;
        }
        int current = counter;
        int i5 = (current & ~0x73 | ~current & 0x73) - ~((current & 0x73) << 1) - 1;
        state = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    /**
     * Returns the builder's live array, not a copy. Add calls made afterwards change the array
     * that an earlier caller already holds.
     */
    public final JSONArray getConfig() {
        int i = state;
        int i1 = i ^ 0x25;
        int i2 = -(-((i & 0x25) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        counter = i4;
        int i5 = i3 % 2;
        JSONArray result = this.config;
        int i6 = (i4 ^ 0x6c) + ((i4 & 0x6c) << 1);
        int i7 = (i6 & ~0) + (i6 | 0xffffffff);
        state = i7 % 128;
        if ((i7 % 2 != 0 ? 98 : 15) == 15) {
            return result;
        }
        try {
            ((TokenBuilder) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
