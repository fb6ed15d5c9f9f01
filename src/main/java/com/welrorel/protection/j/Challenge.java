/*
 * Pairs a Session with a Question as a value type whose equality and hash cover both fields.
 * equals checks identity first, then null and exact class, then compares the session before the
 * question. Every exit also updates the static counters seed and state, which all instances share.
 * At each exit the parity of a counter sum decides whether a result comes back or
 * NullPointerException is thrown. hashCode combines the two field hashes with the multiplier 31.
 */
package com.welrorel.protection.j;

import com.welrorel.protection.model.Question;
import com.welrorel.protection.model.Session;

public final class Challenge {
    // Counters driving the opaque branch predicates; some parities deliberately throw.
    private static int state;
    private static int seed = 1;

    public Session protection;
    public Question Protection;

    public Challenge() {
    }

    /**
     * The no-argument constructor leaves both fields null, and equals and hashCode call methods on
     * them unchecked, which raises NullPointerException.
     */
    public Challenge(Session protection, Question menu) {
        this.protection = protection;
        this.Protection = menu;
    }

    @Override
    public final boolean equals(Object other) {
        int current = seed;
        int step = current + 25;
        int nextState = step % 128;
        state = nextState;
        int even = 2;
        int stepParity = step % 2;
        boolean fallback = false;
        if ((this == other ? 0 : 1) != 1) {
            // The sum reduces to seed + 49, so same is true only for an odd seed. With an even
            // seed the identity path returns fallback, which is false.
            int sum = (current & 0x32) + (current | 0x32) - 0 - 1;
            state = sum % 128;
            boolean same = (sum % 2 != 0 ? 71 : 35) != 71 ? true : fallback;
            int xor = current & ~0x33 | ~current & 0x33;
            int carry = -(-((0x33 & current) << 1));
            int total = (xor ^ carry) + ((carry & xor) << 1);
            state = total % 128;
            int totalParity = total % 2;
            return same;
        }
        if ((other != null ? 66 : 9) == 66) {
            int low = nextState & 0x43;
            int high = nextState | 0x43;
            // The xor-plus-carry form equals nextState + 67, that is seed + 92, before the
            // remainder by 128.
            int sum = (low ^ high) + ((low & high) << 1);
            seed = sum % 128;
            int sumParity = sum % 2;
            if ((getClass() != other.getClass() ? 20 : 11) == 11) {
                Challenge config = (Challenge) other;
                // A session mismatch skips the question comparison and goes on to the false exit
                // below.
                if ((!protection.equals(config.protection) ? 42 : 72) != 42) {
                    boolean equals = Protection.equals(config.Protection);
                    int next = seed + 55;
                    state = next % 128;
                    // next is seed + 55, so equals is returned only for an odd seed, and an even
                    // seed throws NullPointerException.
                    if ((next % 2 != 0 ? 13 : even) != 13) {
                        return equals;
                    }
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                int value = seed;
                int added = (value ^ 0x1a) + ((value & 0x1a) << 1);
                // These steps reduce to value + 25 and then 57 more, for value + 82 in all, so
                // false is returned only when value is odd. An even value throws instead.
                int shifted = ~added + ((added & ~0) << 1);
                int shiftedState = shifted % 128;
                state = shiftedState;
                int shiftedParity = shifted % 2;
                int masked = shiftedState & 0x39;
                int merged = -(-(shiftedState ^ 0x39 | masked));
                int result = (masked ^ merged) + ((masked & merged) << 1);
                seed = result % 128;
                if ((result % 2 == 0 ? 91 : 39) == 39) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
        int value = seed;
        int masked = value & 0x1b;
        int left = (value ^ 0x1b | masked) << 1;
        int right = -((value | 0x1b) & ~masked);
        // result reduces to seed + 27, so this exit returns false for an odd seed and throws
        // NullPointerException for an even one.
        int result = (left ^ right) + ((right & left) << 1);
        state = result % 128;
        if ((result % 2 != 0 ? 0 : 1) == 1) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final int hashCode() {
        int step = seed + 55 - 1;
        int next = ((step | 0xffffffff) << 1) - ~step;
        state = next % 128;
        int nextParity = next % 2;
        // For example, field hashes 2 and 3 give 2 * 31 + 3 = 65. Overflow wraps as normal int
        // arithmetic.
        int hash = protection.hashCode() * 31 + Protection.hashCode();
        int current = seed;
        int added = ((current | 0x1a) << 1) - (current ^ 0x1a);
        int result = ((added | 0xffffffff) << 1) - ~added;
        state = result % 128;
        int resultParity = result % 2;
        return hash;
    }
}
