/*
 * Groups a ResultHolder, an optional ChallengeResult and a Challenge into one value with
 * field-wise equals and hashCode, and offers static helpers that collect map entries into an
 * unmodifiable map. The varargs protection helper wraps its entries in a list and hands them to
 * getToken, which copies them into a HashMap. Every method reads and rewrites the static counters
 * counter and state, and equals and protection choose a branch by their parity and throw on the
 * other one.
 */
package com.welrorel.protection.j;

import com.welrorel.protection.functional.Option;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RequestSource {
    // Counters driving the opaque branch predicates; some parities deliberately throw.
    private static int counter;
    private static int state = 1;
    /**
     * equals and hashCode call methods on all three fields, so each must be non-null before either
     * is used.
     */
    public ResultHolder Protection;
    public Option<com.welrorel.protection.a.ChallengeResult> Receiver;
    private Challenge config;

    /**
     * Leaves all three fields null.
     */
    public RequestSource() {
    }

    /**
     * Builds an unmodifiable map from the given entries via getToken; with the initial counter 0,
     * step is 91 (odd) and the map is returned, while an even step raises ArithmeticException
     * after the map is built.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> protection(Map.Entry<K, V>... entries) {
        int step = counter + 91;
        state = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;
        Map<K, V> map = getToken(Arrays.asList(entries));
        if (odd == 0) {
            try {
                int fault = 51 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        int current = state;
        int masked = current & 0x21;
        int merged = -(-(current ^ 0x21 | masked));
        // Adds 0x21 to state, so counter becomes (state + 33) % 128.
        int result = (masked ^ merged) + ((merged & masked) << 1);
        counter = result % 128;
        int resultParity = result % 2;
        return map;
    }

    /**
     * Copies entries in iteration order into a new HashMap, so a repeated key keeps its last
     * value, and returns an unmodifiable view; an empty iterable yields an empty map. No parity on
     * this path throws.
     */
    public static <K, V> Map<K, V> getToken(Iterable<Map.Entry<K, V>> iterable) {
        Map<K, V> map = new HashMap<>();
        Iterator<Map.Entry<K, V>> iterator = iterable.iterator();
        int current = counter;
        int masked = current & 0x11;
        int merged = current ^ 0x11 | masked;
        int sum = (masked & merged) + (merged | masked);
        state = sum % 128;
        int sumParity = sum % 2;
        while ((iterator.hasNext() ? 91 : 22) != 22) {
            int before = state;
            int low = before & 3;
            int high = before | 3;
            // Reduces to state + 3; counter is written twice per entry, so only the later value,
            // state + 69, survives each pass.
            int mixed = ((low | high) << 1) - (high ^ low);
            counter = mixed % 128;
            int mixedParity = mixed % 2;
            Map.Entry<K, V> entry = iterator.next();
            map.put(entry.getKey(), entry.getValue());
            int after = state;
            int shifted = ((after | 0x46) << 1) - (after ^ 0x46) - 1;
            counter = shifted % 128;
            int shiftedParity = shifted % 2;
        }
        Map<K, V> result = Collections.unmodifiableMap(map);
        int last = counter;
        int low = last & 0x77;
        int high = (last | 0x77) & ~low;
        int carry = -(-(low << 1));
        // high + carry equals last + 0x77.
        int total = (high & carry) + (high | carry);
        state = total % 128;
        int totalParity = total % 2;
        return result;
    }

    public RequestSource(ResultHolder protection, Option<com.welrorel.protection.a.ChallengeResult> factory, Challenge config) {
        this.Protection = protection;
        this.Receiver = factory;
        this.config = config;
    }

    /**
     * Compares Protection, Receiver and config in that order, entered only when state + 51 is even
     * (the initial state 1 gives 52); an odd value throws NullPointerException. The same object
     * returns true without reading the fields.
     */
    @Override
    public final boolean equals(Object other) {
        int current = state;
        boolean fallback = true;
        int shifted = ((current | 0x34) << 1) - (current ^ 0x34) - 0 - 1;
        counter = shifted % 128;
        if ((shifted % 2 != 0 ? 25 : 22) == 22) {
            int mismatch = 64;
            if ((this == other ? 64 : 62) != 64) {
                if ((other != null ? 1 : 0) == 1) {
                    // Changes only the local copy, which feeds counter; the later steps read the
                    // static state instead.
                    current += 111;
                    counter = current % 128;
                    int currentParity = current % 2;
                    if ((getClass() != other.getClass() ? 1 : 0) != 1) {
                        RequestSource receiver = (RequestSource) other;
                        if ((Protection.equals(receiver.Protection) ? 62 : mismatch) != 62) {
                            int step = state + 75 - 1 - 0 - 1;
                            counter = step % 128;
                            return (step % 2 != 0 ? 15 : 60) != 15 ? false : fallback;
                        }
                        // A differing Receiver yields false.
                        if ((!Receiver.equals(receiver.Receiver) ? 12 : 6) != 6) {
                            int value = state;
                            int step = ((value | 0x55) << 1) - (value ^ 0x55);
                            int stepCounter = counter = step % 128;
                            int stepParity = step % 2;
                            int next = stepCounter + 112 - 1;
                            state = next % 128;
                            int nextParity = next % 2;
                            return false;
                        }
                        // With the first two fields equal, the config comparison decides the
                        // result.
                        boolean equals = config.equals(receiver.config);
                        int value = counter;
                        int masked = value & 0x49;
                        int high = (value | 0x49) & ~masked;
                        int carry = masked << 1;
                        int result = (high ^ carry) + ((high & carry) << 1);
                        state = result % 128;
                        int resultParity = result % 2;
                        return equals;
                    }
                }
                // Null or different-class argument: result is counter + 15; odd returns false,
                // even throws NullPointerException.
                int value = counter;
                int masked = value & 0xf;
                int result = ((value | 0xf) & ~masked) - ~(masked << 1) - 1;
                state = result % 128;
                if ((result % 2 == 0 ? 24 : 47) == 47) {
                    return false;
                }
                try {
                    ((RequestSource) null).superHashCode();
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
            int sum = (current ^ 0x42) + ((current & 0x42) << 1) - 0 - 1;
            counter = sum % 128;
            int sumParity = sum % 2;
            int xor = current ^ 0x5f;
            int carry = -(-((current & 0x5f) << 1));
            int result = (xor ^ carry) + ((xor & carry) << 1);
            counter = result % 128;
            int resultParity = result % 2;
            return true;
        }
        try {
            ((RequestSource) null).superHashCode();
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Uses counter + 25 to choose between two combinations; with the initial counter 0, step is 25
     * (odd) and the first branch runs.
     */
    @Override
    public final int hashCode() {
        int step = counter + 25;
        state = step % 128;
        int hash;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            int first = Protection.hashCode() * 31;
            int factoryHash = Receiver.hashCode();
            int both = first & factoryHash;
            // both + (first ^ factoryHash | both) equals first + factoryHash, so combined is (P *
            // 31 + R) * 31.
            int combined = (both + (first ^ factoryHash | both)) * 31;
            int configHash = config.hashCode();
            // Reduces to combined + configHash, the usual (P * 31 + R) * 31 + C; hashes 1, 2 and 3
            // give (31 + 2) * 31 + 3 = 1026.
            hash = ((combined ^ configHash | combined & configHash) << 1) - (configHash & ~combined | ~configHash & combined);
        } else {
            int mixed = Protection.hashCode() << 59 >> Receiver.hashCode() << 97;
            hash = config.hashCode() * mixed;
        }
        return hash;
    }

    /**
     * Object's identity hash; each shown call uses a null-cast receiver, so it throws
     * NullPointerException instead of running.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
