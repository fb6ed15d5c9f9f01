/*
 * Wraps one int of flag bits with value-based equality, hashing and hex text, and builds it
 * through the nested protection builder. Callers get an empty builder from the static getToken, OR
 * flags into it with Receiver(flag, true), then call the builder's getToken for a FlagWord whose
 * value is fixed. Each method also rewrites the static counters state and seed, which the outer
 * class and the builder keep separately, and picks its branch by their parity. The other parity
 * ends in an ArithmeticException or NullPointerException instead of a result.
 */
package com.welrorel.protection.j;

public final class FlagWord {
    // Counters driving the opaque branch predicates; some parities deliberately throw.
    private static int state;
    private static int seed = 1;
    /**
     * The packed flag bits; equals, hashCode and toString read only this value.
     */
    public final int Protection;

    /**
     * Package-level constructor used by the builder; the byte argument only selects this overload
     * and is ignored.
     */
    FlagWord(int value, byte unused) {
        this(value);
    }

    /**
     * Returns a new empty builder when state + 25 is odd: with the initial state 0, result is 25,
     * seed becomes 25 and the builder is returned, while an even result reaches the division by
     * zero and its ArithmeticException propagates.
     */
    public static protection getToken() {
        protection builder = new protection((byte) 0);
        int current = state;
        int masked = current & 0x19;
        int merged = -(-(current ^ 0x19 | masked));
        // The masked and merged terms add up to current + 0x19, since (c & k) + (c | k) equals c +
        // k.
        int result = (masked ^ merged) + ((merged & masked) << 1);
        seed = result % 128;
        if ((result % 2 == 0 ? 1 : 0) != 1) {
            return builder;
        }
        try {
            int fault = 45 / 0;
            return builder;
        } catch (Throwable error) {
            throw error;
        }
    }

    private FlagWord(int value) {
        Protection = value;
    }

    /**
     * Equal means the same object or another FlagWord with the same Protection value, but each
     * path also rewrites the counters and throws on the wrong parity. Example with state 0: added
     * is 61, so comparing an object with itself gives result 61 + 35 = 96, which is even and
     * returns true.
     */
    @Override
    public final boolean equals(Object other) {
        int current = state;
        int one = 1;
        int added = (current ^ 0x3d) + ((current & 0x3d) << 1);
        int nextSeed = added % 128;
        seed = nextSeed;
        int addedParity = added % 2;
        int zero = 0;
        if ((this == other ? 54 : 99) != 54) {
            if ((other != null ? 15 : 17) != 17) {
                int masked = current & 0x7d;
                // Reduces to current + 0x7d; this seed then drives the parity checks of the
                // mismatch path.
                int merged = masked - ~(current ^ 0x7d | masked) - 1;
                seed = merged % 128;
                int mergedParity = merged % 2;
                if ((getClass() != other.getClass() ? 1 : 0) != 1) {
                    FlagWord that = (FlagWord) other;
                    if ((Protection == that.Protection ? 0 : 1) != 0) {
                        int value = seed;
                        int sum = (value & 0x74) + (value | 0x74);
                        // sum & ~0 is sum and sum | 0xffffffff is -1, so result is seed + 115; an
                        // even value returns false, an odd one dereferences null.
                        int result = (sum & ~0) + (sum | 0xffffffff);
                        state = result % 128;
                        if ((result % 2 == 0 ? 0 : one) == 0) {
                            return false;
                        }
                        try {
                            ((FlagWord) null).superHashCode();
                            throw null;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    int value = state;
                    int sum = (value ^ 0x48) + ((value & 0x48) << 1) - 1;
                    int sumSeed = sum % 128;
                    seed = sumSeed;
                    int sumParity = sum % 2;
                    int shifted = ((sumSeed | 0x7e) << 1) - (sumSeed ^ 0x7e);
                    // result reduces to sumSeed + 125; an even value confirms equality.
                    int result = ((shifted | 0xffffffff) << 1) - ~shifted;
                    state = result % 128;
                    if ((result % 2 == 0 ? 1 : zero) != 0) {
                        return true;
                    }
                    try {
                        ((FlagWord) null).superHashCode();
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
            }
            // Null or different-class argument: result is seed + 45, and only an even value
            // returns false.
            int value = seed;
            int masked = value & 0x2d;
            int result = masked + (value ^ 0x2d | masked);
            state = result % 128;
            if ((result % 2 == 0 ? 0 : one) != 0) {
                try {
                    int fault = 98 / 0;
                    return false;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return false;
        }
        int sum = (nextSeed ^ 0x11) + ((nextSeed & 0x11) << 1);
        state = sum % 128;
        int sumParity = sum % 2;
        nextSeed += 36;
        int result = nextSeed - 1;
        state = result % 128;
        if ((result % 2 != 0 ? 8 : 43) != 43) {
            try {
                int fault = 79 / 0;
                return true;
            } catch (Throwable error) {
                throw error;
            }
        }
        return true;
    }

    /**
     * Returns Protection itself as the hash when seed is odd: with the initial seed 1, shifted is
     * 96 (even) and result is 8 (even), so the value is returned; an even seed leads to a
     * NullPointerException.
     */
    @Override
    public final int hashCode() {
        int current = seed;
        int one = 1;
        int shifted = ((current | 0x60) << 1) - (current ^ 0x60) - 0 - 1;
        state = shifted % 128;
        if ((shifted % 2 != 0 ? 35 : 17) != 35) {
            int hash = Protection;
            int result = ((current | 7) << 1) - ~-(current ^ 7) - 1;
            state = result % 128;
            if ((result % 2 == 0 ? 0 : one) == 0) {
                return hash;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        try {
            ((FlagWord) null).superHashCode();
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Renders Protection as unsigned lowercase hex, so 255 gives ff and -1 gives ffffffff; unlike
     * the other methods it has no throwing branch.
     */
    @Override
    public final String toString() {
        int current = seed;
        int shifted = ((current ^ 0x23 | current & 0x23) << 1) - (~current & 0x23 | current & ~0x23);
        state = shifted % 128;
        int shiftedParity = shifted % 2;
        String hex = Integer.toHexString(Protection);
        int next = state + 16 - 1;
        seed = next % 128;
        int nextParity = next % 2;
        return hex;
    }

    /**
     * A NetworkFailureException builder
     */
    public static final class protection {
        /**
         * Static, so every builder instance shares these counters; only value belongs to one
         * builder.
         */
        private static int seed = 1;
        private static int state;
        /**
         * Accumulated flag bits, starting at 0; Receiver only adds bits and never clears them.
         */
        private int value;

        protection(byte unused) {
            this();
        }

        /**
         * ORs flag into value when enabled is true and returns this builder for chaining; false
         * leaves value unchanged. It proceeds only when state + 33 is odd, which holds for the
         * initial state 0, and otherwise throws NullPointerException.
         */
        public final protection Receiver(int flag, boolean enabled) {
            int current = state;
            int masked = current & 0x21;
            int shifted = ((current | 0x21) & ~masked) - ~-(-(masked << 1)) - 1;
            int nextSeed = shifted % 128;
            seed = nextSeed;
            if ((shifted % 2 == 0 ? 48 : 20) != 48) {
                if ((enabled ? 1 : 0) != 0) {
                    int old = value;
                    int xor = ~flag & old | ~old & flag;
                    int both = flag & old;
                    // both & xor is always 0, so value becomes xor ^ both, i.e. old | flag: old
                    // 0b0101 with flag 0b0011 gives xor 0b0110, both 0b0001, value 0b0111.
                    value = both & xor | xor ^ both;
                    int left = (nextSeed | 0x5d) << 1;
                    int right = -(nextSeed ^ 0x5d);
                    // left + right reduces to nextSeed + 93.
                    int result = ((left | right) << 1) - (left ^ right);
                    state = result % 128;
                    int resultParity = result % 2;
                }
                int after = state;
                int afterMasked = after & 0x4d;
                int result = ((after ^ 0x4d | afterMasked) << 1) - ((after | 0x4d) & ~afterMasked);
                seed = result % 128;
                int resultParity = result % 2;
                return this;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }

        /**
         * Copies the current value into a new FlagWord, so later Receiver calls do not change it,
         * and returns it only when seed + 55 is even. Example: the initial seed 1 gives 56; after
         * one enabled Receiver call from state 0, seed is 75, giving 130.
         */
        public final FlagWord getToken() {
            FlagWord exception = new FlagWord(value, (byte) 0);
            int current = seed;
            int merged = current | 0x37;
            int result = (merged << 1) - ~-(~(current & 0x37) & merged) - 1;
            state = result % 128;
            if ((result % 2 != 0 ? 61 : 57) != 61) {
                return exception;
            }
            try {
                int fault = 14 / 0;
                return exception;
            } catch (Throwable error) {
                throw error;
            }
        }

        private protection() {
        }
    }

    /**
     * Object's identity hash; each shown call uses a null-cast receiver, so it throws
     * NullPointerException instead of running.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
