/*
 * Checks a value derived from a Context against eight expected ints and returns a status code.
 * check rewrites four shared static counters (slot, token, phase, cursor). The parity of those
 * counters decides whether it hands verify a capacity-8 or a capacity-64 buffer holding the
 * expected ints. verify gets every class, method and field name it needs from decode, which
 * rebuilds strings from the encoded table. It then makes reflective calls starting from the
 * Context, reads an array from the result, turns each element into a byte array and compares that
 * array, as big-endian ints, with the buffer. The counters are plain static fields with no
 * synchronization, and they steer branches throughout, so changing the arithmetic, the call order
 * or the table changes which paths run.
 */
package com.d.e.c.b;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Has static entry points plus one instance helper; nothing in this class creates an instance, so
 * all state lives in the static fields below.
 */
public final class CertificateCheck {

    /**
     * Starts at 0 and is overwritten by check, verify and decode; check derives token from it, so
     * its value on entry decides which branches the next call takes.
     */
    private static int slot = 0;
    /**
     * Set from slot-based sums, for example slot + 33 and then slot + 101 in check; verify reads
     * it to derive new slot values, and its parity picks branches there.
     */
    private static int token = 1;
    /**
     * Starts at 1; every assignment to it is a remainder % 128, so it stays within -127..127, and
     * within 0..127 while its inputs are non-negative.
     */
    private static int phase = 1;
    /**
     * Set to 58 by the static block and, like phase, only ever assigned a remainder % 128; verify
     * adds 59 to it on entry and decode adds 79, and those sums seed their own parity tests.
     */
    private static int cursor;
    /**
     * The only data decode draws from. verify passes table bytes, or small adjustments of them, as
     * decode's offset, seed and length, and decode then reads a run of consecutive bytes. It is
     * assigned once, in the static block.
     */
    private static byte[] encoded;

    static {
        // Element positions matter: verify reads fixed indexes such as 1, 2, 13, 20, 79 and 216
        // directly, and decode reads from 197 - offset onward. Inserting or removing an element
        // therefore shifts every decoded name.
        encoded = new byte[]{
                8, 26, 22, -122, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 24,
                47, 2, 9, -12, 22, -1, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37, 20, 5, 11,
                -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72, 34, 27, 17, 3,
                -15, 9, 1, -30, 40, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37,
                20, 5, 11, -7, 9, 1, -25, 40, -5, 12, -7, 1, 10, -10, 22, 4, 0, -10, 17, 8, 1, 1, 17, 4, 1, 18, -33, 20, 5,
                11, -7, 9, 1, -25, 40, -5, 12, -2, -42, 58, -2, -12, -33, 52, 3, -14, 27, -8, -4, -17, 8, 6, 4, 1, 18, -33,
                20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, 1, 18, -33, 20, 5, 11, -7, 9, 1, -20, 22, 15, -5, 1, 18,
                -40, 40, 8, 4, -16, 16, -8, 5, -6, -12, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0,
                -60, 40, 25, 1, 10, -10, 22, 4, 0, -10
        };
        // 1 - -58 - 1 evaluates to 58, so cursor starts at 58 % 128 = 58 and the remainder by 2 is
        // 0.
        int seed = 1 - -58 - 1;
        cursor = seed % 128;
        int parity = seed % 2;
    }

    /**
     * Returns verify's code unchanged; the arithmetic before and after the call only rewrites the
     * counters. Take the first call after class loading (phase 1, cursor 58, slot 0): the steps
     * below give cursor 62, phase 65, then token 33 and later 101. The odd 101 routes the call to
     * the capacity-8 buffer.
     */
    public static int check(Context context) {
        int phaseValue = phase;
        // Reduces to phase + 61, because (p ^ 61) plus twice (p & 61) is p + 61; phase 1 gives 62.
        int mix0 = (phaseValue ^ 0x3d) - ~-(-((phaseValue & 0x3d) << 1)) - 1;
        int mix1 = mix0 % 128;
        cursor = mix1;
        int mix2 = mix0 % 2;
        int mix3 = mix1 & 3;
        // mix4 is cursor | 3, and adding back the shared low bits in mix5 gives cursor + 3, so 62
        // becomes phase 65.
        int mix4 = mix1 ^ 3 | mix3;
        int mix5 = ((mix3 | mix4) << 1) - (mix3 ^ mix4);
        phase = mix5 % 128;
        int mix6 = mix5 % 2;
        int mix7 = slot;
        int mix8 = mix7 & 0x21;
        int mix9 = ~(mix8 & ~0) & (mix8 | 0xffffffff) & (mix7 ^ 0x21 | mix8);
        int mix10 = -(-(mix8 << 1));
        int mix11 = mix9 & mix10;
        int mix12 = mix10 ^ mix9 | mix11;
        // The terms rebuild slot ^ 33 and twice slot & 33, so mix13 is slot + 33. With slot 0 the
        // result 33 is odd and the block below is skipped.
        int mix13 = (mix11 & mix12) + (mix12 | mix11);
        token = mix13 % 128;
        if (mix13 % 2 == 0) {
            int mix14 = mix1 & 0x45;
            int mix15 = -(-(mix1 ^ 0x45 | mix14));
            int mix16 = (mix14 ^ mix15) + ((mix14 & mix15) << 1);
            phase = mix16 % 128;
            int mix17 = mix16 % 2;
        }
        int mix14 = mix1 & 0x67;
        int mix15 = -(-(mix1 ^ 0x67 | mix14));
        // mix16 is cursor + 103, so on the first call phase becomes (62 + 103) % 128 = 37.
        int mix16 = ((mix14 | mix15) << 1) - (mix14 ^ mix15);
        phase = mix16 % 128;
        int mix17 = mix16 % 2;
        int mix18 = mix7 & ~0x65 | ~mix7 & 0x65;
        int mix19 = (mix7 & 0x65) << 1;
        // mix20 is slot + 101 in the same way. Its parity decides mix23, and mix23 decides the
        // buffer capacity below.
        int mix20 = (mix18 & mix19) + (mix19 | mix18);
        token = mix20 % 128;
        int mix21 = mix20 % 2;
        int mix22 = 0;
        int mix23;
        // Odd parity sets mix23 to 1, which leads to the capacity-8 call; even parity leads to the
        // capacity-64 call.
        if (mix21 != 0) {
            int mix24 = mix1 + 20;
            int mix25 = (mix24 & ~0) + (mix24 | 0xffffffff);
            phase = mix25 % 128;
            int mix26 = mix25 % 2;
            int mix27 = ((mix1 | 0x7d) << 1) - (mix1 ^ 0x7d);
            phase = mix27 % 128;
            int mix28 = mix27 % 2;
            mix23 = 1;
        } else {
            int mix24 = mix1 & 0x55;
            int mix25 = ((mix1 ^ 0x55 | mix24) << 1) - ~-((mix1 | 0x55) & ~mix24) - 1;
            phase = mix25 % 128;
            int mix26 = mix25 % 2;
            mix23 = 0;
        }
        int result;
        int mix25;
        if (mix23 != 1) {
            // Both calls put the same eight ints in the same order and differ only in capacity,
            // which verify tests to decide how it builds its first string. After the puts the
            // position is 8; verify rewinds the buffer before comparing.
            result = verify(context,
                    IntBuffer.allocate(64).put(-340721953).put(423796889).put(-1299725349).put(16741153).put(1645552769)
                    .put(-1414351161).put(-875711814).put(1486137192), 957534961);
            // By now cursor has been rewritten inside verify and decode, so this sum starts from
            // their final state rather than from mix1.
            mix25 = cursor + 109;
        } else {
            result = verify(context,
                    IntBuffer.allocate(8).put(-340721953).put(423796889).put(-1299725349).put(16741153).put(1645552769)
                    .put(-1414351161).put(-875711814).put(1486137192), 957534961);
            mix25 = cursor + 114 - 1;
        }
        phase = mix25 % 128;
        int mix26 = mix25 % 2;
        int mix27 = slot;
        // mix28 is slot ^ 111 and mix29 is twice slot & 111, so mix31 is slot + 111. Both branches
        // below end by returning the same result and differ only in the counters they leave
        // behind.
        int mix28 = mix27 & ~0x6f | (mix27 & 0 | ~mix27 & ~0) & 0x6f;
        int mix29 = -(-((mix27 & 0x6f) << 1));
        int mix30 = mix28 & mix29;
        int mix31 = ((mix29 | mix28) & ~mix30) + (mix30 << 1);
        token = mix31 % 128;
        if (mix31 % 2 != 0) {
            int phaseValue2 = phase;
            int mix32 = (phaseValue2 & 6) + (phaseValue2 | 6) - 1;
            cursor = mix32 % 128;
            int mix33 = mix32 % 2;
            int mix34 = phaseValue2 & 0x17;
            int mix35 = mix34 + (phaseValue2 ^ 0x17 | mix34);
            cursor = mix35 % 128;
            int mix36 = mix35 % 2;
            int mix37 = phaseValue2 & 0x27;
            int mix38 = ((phaseValue2 ^ 0x27 | mix37) << 1) - ~-((phaseValue2 | 0x27) & ~mix37) - 1;
            cursor = mix38 % 128;
            int mix39 = mix38 % 2;
        } else {
            int phaseValue2 = phase;
            int mix32 = ((phaseValue2 | 0x5e) << 1) - (phaseValue2 ^ 0x5e);
            int mix33 = (mix32 & ~0) + (mix32 | 0xffffffff);
            cursor = mix33 % 128;
            int mix34 = mix33 % 2;
            mix22 = 1;
        }
        // mix22 is 1 only when the even-parity branch above ran.
        if (mix22 != 0) {
            int mix32 = cursor;
            int mix33 = mix32 & 0x15;
            int mix34 = -(-(mix32 ^ 0x15 | mix33));
            int mix35 = ((mix33 | mix34) << 1) - (mix34 ^ mix33);
            phase = mix35 % 128;
            int mix36 = mix35 % 2;
            return result;
        }
        int mix32 = phase + 66 - 1;
        cursor = mix32 % 128;
        int mix33 = mix32 % 2;
        return result;
    }

    /*
     * Returns 957534961 when one of the reflected entries matches the expected buffer,
     * 957534960 when none does and 957534963 when a reflective step fails.
     */
    private static int verify(Context context, IntBuffer buffer, int mode) {
        // Works in this order: decode a string argument; call two no-argument methods on the
        // context; pass the second result and 64 to a (String, int) method of the first result;
        // read an Object[] field from what that returns; then test each element in turn. Each
        // reflective step sits in a try whose handler stores the exception in error and ends with
        // 957534963.
        int mix1 = cursor;
        int mix2 = mix1 & 0x3b;
        int one = 1;
        // mix4 reduces to cursor + 59. With cursor 62 from check's first call that is 121, which
        // is odd, so the capacity test below picks the path.
        int mix4 = mix2 - ~-(-(mix1 ^ 0x3b | mix2)) - 1;
        phase = mix4 % 128;
        int mix5 = mix4 % 2;
        int zero;
        String argument;
        Throwable error;
        // On break primary, execution resumes at the first decode form just after the primary
        // block. On break alternate, it resumes at the second form just after the alternate block.
        // On break pick, it skips to the reflective calls once argument is set.
        pick: {
            alternate: {
                primary: {
                    int capacity;
                    try {
                        zero = 0;
                        // With odd parity, capacity 8 takes the first form and anything else the
                        // second. With even parity only capacity 38 takes the first form, so with
                        // the 8 or 64 that check passes it takes the second.
                        if ((mix5 == 0 ? 0 : 1) != 0) {
                            if (buffer.capacity() == 8) {
                                break primary;
                            }
                            break alternate;
                        }
                        capacity = buffer.capacity();
                    } catch (Throwable caught) {
                        error = caught;
                        return 957534963;
                    }
                    if (capacity != 38) {
                        break alternate;
                    }
                }
                int mix7 = phase + 77;
                cursor = mix7 % 128;
                int mix8 = mix7 % 2;
                try {
                    byte[] table = encoded;
                    // In the first form, offset, seed and length are the table bytes at indexes
                    // 20, 216 and 154.
                    argument = decode((short) table[20], (byte) table[216], (byte) table[154]);
                    break pick;
                } catch (Throwable caught) {
                    error = caught;
                    return 957534963;
                }
            }
            int mix7 = cursor;
            int mix8 = mix7 & 0x61;
            int mix9 = (mix7 ^ 0x61 | mix8) << 1;
            int mix10 = -(~mix8 & (mix7 | 0x61));
            int mix11 = ((mix9 | mix10) << 1) - (mix9 ^ mix10);
            phase = mix11 % 128;
            int mix12 = mix11 % 2;
            int mix13 = (mix7 & 0x27) + (mix7 | 0x27);
            phase = mix13 % 128;
            int mix14 = mix13 % 2;
            try {
                // In the second form, the mixing below reduces the seed to table[13] | 17, and
                // table[13] also serves as both offset and length.
                byte seedByte = encoded[13];
                short seedShort = (short) seedByte;
                int mix15 = seedShort & ~0x11;
                int mix16 = ~(seedShort & ~0) & (seedShort | 0xffffffff) & 0x11;
                int mix17 = mix15 & mix16 | mix15 ^ mix16;
                int mix18 = seedShort & 0x11;
                int mix19 = mix17 & mix18;
                int mix20 = (mix17 | mix18) & ~mix19;
                argument = decode(seedShort, (byte) (mix20 & mix19 | mix20 ^ mix19), (byte) seedByte);
            } catch (Throwable caught) {
                error = caught;
                return 957534963;
            }
            int mix15 = cursor;
            int mix16 = (mix15 & 0x47) + (mix15 | 0x47);
            phase = mix16 % 128;
            // From here to the end of the pick block only slot, phase and cursor change. argument
            // is already fixed, and both exits, break pick and falling off the block, lead to the
            // same reflective steps.
            branch: {
                if ((mix16 % 2 == 0 ? 0 : 1) != 1) {
                    int tokenValue = token;
                    int mix17 = tokenValue & 0x20;
                    int mix18 = (tokenValue | 0x20) & ~mix17;
                    int mix19 = mix17 << 1;
                    int mix20 = (mix18 & mix19) + (mix18 | mix19) << 0;
                    slot = mix20 / 27787;
                    if (mix20 / 3 == 0) {
                        break branch;
                    }
                } else {
                    int tokenValue = token;
                    int mix17 = tokenValue & 0x40;
                    int mix18 = ((tokenValue | 0x40) & ~mix17) - ~-(-(mix17 << 1)) - 1;
                    int mix19 = ~mix18;
                    int mix20 = (mix18 & ~0 | mix19) << 1;
                    int mix21 = -mix19;
                    int mix22 = (mix20 ^ mix21) + ((mix20 & mix21) << 1);
                    slot = mix22 % 128;
                    if (mix22 % 2 == 0) {
                        break branch;
                    }
                }
                int mix17 = mix15 & 0x43;
                int mix18 = ((mix15 ^ 0x43 | mix17) << 1) - ~-((mix15 | 0x43) & ~mix17) - 1;
                int mix19 = phase = mix18 % 128;
                int mix20 = mix18 % 2;
                int mix21 = mix19 + 101 - 1 - 1;
                cursor = mix21 % 128;
                int mix22 = mix21 % 2;
                break pick;
            }
            int mix17 = ((mix15 ^ 0x53 | mix15 & 0x53) << 1) - ~-(mix15 & ~0x53 | ~mix15 & 0x53) - 1;
            phase = mix17 % 128;
            int mix18 = mix17 % 2;
            int mix19 = mix15 & 0x31;
            int mix20 = mix19 - ~(mix15 ^ 0x31 | mix19) - 1;
            phase = mix20 % 128;
            int mix21 = mix20 % 2;
        }
        int phaseValue = phase;
        // mix7 is phase + 88 and mix8 is mix7 - 1 (~x + 2x), so cursor becomes (phase + 87) % 128.
        int mix7 = (phaseValue ^ 0x58) + ((phaseValue & 0x58) << 1);
        int mix8 = ~mix7 + ((mix7 & ~0) << 1);
        cursor = mix8 % 128;
        int mix9 = mix8 % 2;
        Object target;
        try {
            byte[] table = encoded;
            byte seedByte = table[79];
            int mix10 = seedByte & ~0;
            int mix11 = ~seedByte | mix10;
            // The class name uses offset 193, a seed of table[79] - 1 (the mix adds -1 to the
            // byte) and length table[2]. The same arguments load the class again for the second
            // context method.
            Class<?> type = Class.forName(decode(193, (byte) ((mix10 & mix11) + (mix11 | mix10)), (byte) table[2]));
            byte[] table1 = encoded;
            byte seedByte1 = table1[79];
            int mix12 = seedByte1 & 1;
            int mix13 = seedByte1 ^ 1 | mix12;
            int mix14 = -((mix13 | 0xffffffff) & ~(mix13 & ~0));
            // seedShort works out to table[79] + 1, and the seed passed next to seedShort + 4. A
            // null parameter-type array and a null argument array select and call a method with no
            // parameters on the context.
            short seedShort = (short) (((mix12 | mix14) << 1) - (mix14 ^ mix12) - 1);
            int mix15 = seedShort & ~4;
            int mix16 = (~seedShort & ~0 | seedShort & 0) & 4;
            int mix17 = mix15 ^ mix16 | mix16 & mix15;
            int mix18 = -(-((seedShort & 4) << 1));
            int mix19 = mix17 & mix18;
            target = type.getMethod(decode(seedShort, (byte) (mix19 + (mix17 ^ mix18 | mix19)), (byte) table1[4]), null)
                    .invoke(context, null);
        } catch (Throwable caught) {
            // Method.invoke wraps exceptions thrown by the called method, and getCause unwraps
            // them; an exception without a cause is rethrown as it is. Either way error ends up
            // holding it and verify returns 957534963.
            Throwable cause;
            try {
                cause = caught.getCause();
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
            if (cause != null) {
                int phaseValue2 = phase;
                int mix10 = phaseValue2 & 7;
                int mix11 = -(-(phaseValue2 ^ 7 | mix10));
                int mix12 = (mix10 ^ mix11) + ((mix11 & mix10) << 1);
                cursor = mix12 % 128;
                int mix13 = mix12 % 2;
                try {
                    throw cause;
                } catch (Throwable rethrown) {
                    error = rethrown;
                    return 957534963;
                }
            }
            int phaseValue2 = phase;
            int mix10 = ((phaseValue2 | 0x17) << 1) - (phaseValue2 ^ 0x17);
            cursor = mix10 % 128;
            int mix11 = mix10 % 2;
            try {
                throw caught;
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
        }
        int mix10 = cursor;
        int mix11 = ((mix10 | 0x2c) << 1) - (mix10 ^ 0x2c) - 0 - 1;
        phase = mix11 % 128;
        int mix12 = mix11 % 2;
        Object value;
        try {
            byte[] table = encoded;
            byte seedByte = table[79];
            int mix13 = seedByte & ~0;
            int mix14 = -(-(seedByte | 0xffffffff));
            // The class arguments match those above, with the seed again table[79] - 1. The method
            // name comes from offset table[216], seed 45 and length 13, so it has 14 characters.
            value = Class.forName(decode(193, (byte) ((mix13 ^ mix14) + ((mix13 & mix14) << 1)), (byte) table[2]))
                    .getMethod(decode((short) encoded[216], 45, (short) 13), null).invoke(context, null);
        } catch (Throwable caught) {
            Throwable cause;
            try {
                cause = caught.getCause();
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
            if (cause != null) {
                int phaseValue2 = phase;
                int mix13 = phaseValue2 & 0x33;
                int mix14 = 51;
                int mix15 = phaseValue2 ^ 0x33 | mix13;
                int mix16 = (mix13 & mix15) + (mix15 | mix13);
                cursor = mix16 % 128;
                int mix17 = mix16 % 2;
                try {
                    // Both outcomes of this test end in the catch below, so the stored exception
                    // differs but the result is 957534963 either way.
                    if ((mix17 == 0 ? 28 : mix14) != 28) {
                        throw null;
                    }
                    throw cause;
                } catch (Throwable rethrown) {
                    error = rethrown;
                    return 957534963;
                }
            }
            int mix13 = cursor + 21;
            phase = mix13 % 128;
            int mix14 = mix13 % 2;
            try {
                if ((mix14 == 0 ? 22 : 17) != 22) {
                    throw caught;
                }
                ((CertificateCheck) null).super$hashCode();
                throw null;
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
        }
        int mix13 = cursor;
        int mix14 = ((mix13 | 0x5d) << 1) - (mix13 ^ 0x5d);
        phase = mix14 % 128;
        // This block only updates slot and phase; target and value are unaffected.
        prepared: {
            if ((mix14 % 2 == 0 ? 81 : 86) != 86) {
                int mix15 = token / 124;
                int mix16 = mix15 & 0x5023;
                int mix17 = mix15 ^ 0x5023 | mix16;
                slot = (mix16 ^ mix17) + ((mix17 & mix16) << 1);
                if (mix15 % 4 == 0) {
                    break prepared;
                }
            } else {
                int tokenValue = token;
                int mix15 = ((tokenValue ^ 0x41 | tokenValue & 0x41) << 1) - (tokenValue & ~0x41 | ~tokenValue & 0x41);
                slot = mix15 % 128;
                if (mix15 % 2 == 0) {
                    break prepared;
                }
            }
            mix13 += 40;
            int mix15 = mix13 - 0 - 1;
            phase = mix15 % 128;
            int mix16 = mix15 % 2;
        }
        Object holder;
        try {
            // Index 0 holds the second method's result and index 1 holds a boxed 64. Because the
            // lookup below asks for (String, int), that result must be a String, and invoke
            // unboxes 64 for the int parameter; a mismatch raises an exception, which the handler
            // turns into the failure code.
            Object[] arguments = new Object[2];
            arguments[1] = 64;
            arguments[0] = value;
            byte seedByte = encoded[79];
            int mix15 = seedByte & ~0;
            int mix16 = (seedByte | 0xffffffff) & ~mix15;
            int mix17 = mix15 << 1;
            // seedByte1 is ~b + 2b = table[79] - 1. The same value masked with 0xf8 is used as the
            // class name's length.
            byte seedByte1 = (byte) (((mix16 | mix17) << 1) - (mix16 ^ mix17));
            Class<?> type = Class.forName(decode(171, seedByte1, (byte) (seedByte1 & 0xf8)));
            byte seedByte2 = encoded[41];
            int mix18 = seedByte2 & 1;
            int mix19 = ~seedByte2 & 1 | seedByte2 & ~1;
            int mix20 = -(-(mix19 & mix18 | mix19 ^ mix18));
            int mix21 = ~mix20 & mix18 | ~mix18 & mix20;
            int mix22 = -(-((mix20 & mix18) << 1));
            // The offset reduces to table[41] + 1; seed 45 and length 13 again give a 14-character
            // method name, called on target.
            holder = type.getMethod(decode((short) ((mix21 & mix22) + (mix22 | mix21)), 45, (short) 13), String.class, int.class)
                    .invoke(target, arguments);
        } catch (Throwable caught) {
            Throwable cause;
            try {
                cause = caught.getCause();
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
            if (cause != null) {
                int mix15 = cursor;
                int mix16 = mix15 ^ 0x7b;
                int mix17 = ((mix15 & 0x7b | mix16) << 1) - mix16;
                phase = mix17 % 128;
                int mix18 = mix17 % 2;
                try {
                    if ((mix18 == 0 ? 15 : 59) != 59) {
                        throw null;
                    }
                    throw cause;
                } catch (Throwable rethrown) {
                    error = rethrown;
                    return 957534963;
                }
            }
            int mix15 = cursor;
            int mix16 = mix15 & 0x71;
            int mix17 = mix16 + (mix15 ^ 0x71 | mix16);
            phase = mix17 % 128;
            int mix18 = mix17 % 2;
            try {
                throw caught;
            } catch (Throwable rethrown) {
                error = rethrown;
                return 957534963;
            }
        }
        Object[] items;
        int length;
        int index;
        try {
            byte seedByte = encoded[79];
            int mix16 = -(~seedByte & ~0 | seedByte & 0);
            int mix17 = mix16 ^ 0xfffffffe;
            int mix18 = (mix16 & ~1) << 1;
            // The class name uses offset 113, length 29 (so 30 characters) and a seed of table[79]
            // - 1: mix17 plus mix18 collapses to mix16 - 2, where mix16 is table[79] + 1. The
            // field name uses offset 84, seed 57 and length table[14]. The value read from holder
            // must be an Object[] for the cast.
            items = (Object[]) Class.forName(decode(113, (byte) ((mix17 ^ mix18) + ((mix18 & mix17) << 1)), (short) 29))
                    .getField(decode(84, 57, (byte) encoded[14])).get(holder);
            length = items.length;
            index = 0;
        } catch (Throwable caught) {
            error = caught;
            return 957534963;
        }
        // Each pass handles items[index]. A match returns from inside the loop, and a failure
        // breaks out to the final return of 957534963. Running past the last element, which an
        // empty array does at once, reaches the no-match return after the loop.
        while (true) {
            int hasNext;
            if (index < length) {
                int mix17 = cursor + 119 - 1;
                // mix18 is mix17 - 1, so phase becomes (cursor + 117) % 128; hasNext only mirrors
                // index < length.
                int mix18 = ((mix17 | 0xffffffff) << 1) - ~mix17;
                phase = mix18 % 128;
                int mix19 = mix18 % 2;
                hasNext = 1;
            } else {
                int mix17 = phase + 108 - 1;
                cursor = mix17 % 128;
                int mix18 = mix17 % 2;
                hasNext = 0;
            }
            if (hasNext != 0) {
                int tokenValue = token;
                int mix17 = tokenValue & 0x33;
                int mix18 = tokenValue ^ 0x33 | mix17;
                int mix19 = mix18 << 1;
                int mix20 = -(mix18 & ((mix17 | 0xffffffff) & ~(mix17 & ~0)));
                int mix21 = ~mix20 & mix19 | ~mix19 & mix20;
                int mix22 = -(-((mix20 & mix19) << 1));
                int mix23 = (mix21 & mix22) + (mix22 | mix21);
                slot = mix23 % 128;
                if (mix23 % 2 == 0) {
                    int phaseValue2 = phase;
                    int mix24 = ((phaseValue2 | 0x1a) << 1) - (phaseValue2 ^ 0x1a) - 0 - 1;
                    cursor = mix24 % 128;
                    int mix25 = mix24 % 2;
                }
                Object item;
                try {
                    item = items[index];
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                int mix24 = cursor;
                int mix25 = mix24 & 0x2f;
                int mix26 = mix25 + (mix24 ^ 0x2f | mix25);
                int mix27 = mix26 % 128;
                phase = mix27;
                int mix28 = mix26 % 2;
                int mix29 = tokenValue & 0x65;
                int mix30 = ~mix29 & (tokenValue | 0x65);
                int mix31 = (mix30 | mix29) << 1;
                int mix32 = -mix30;
                int mix33 = (~mix31 & mix32 | ~mix32 & mix31) + ((mix32 & mix31) << 1);
                int mix34 = mix33 % 128;
                slot = mix34;
                int mix35;
                if (mix33 % 2 != 0) {
                    mix35 = 0;
                } else {
                    int mix36 = mix27 + 104 - 1;
                    cursor = mix36 % 128;
                    int mix37 = mix36 % 2;
                    int mix38 = mix27 + 40;
                    int mix39 = (mix38 & ~0) + (mix38 | 0xffffffff);
                    cursor = mix39 % 128;
                    int mix40 = mix39 % 2;
                    mix35 = 1;
                }
                if (mix35 == 1) {
                    int mix36 = ((mix27 | 0x3d) << 1) - (mix27 ^ 0x3d);
                    cursor = mix36 % 128;
                    int mix37 = mix36 % 2;
                }
                int mix36 = (mix34 | 0x37) << 1;
                int mix37 = mix34 & 0x37;
                int mix38 = -((mix34 ^ 0x37 | mix37) & (~(mix37 & ~0) & (mix37 | 0xffffffff)));
                int mix39 = mix36 & mix38;
                int mix40 = (mix38 | mix36) & ~mix39;
                int mix41 = mix39 << 1;
                int mix42 = (mix40 & mix41) + (mix40 | mix41);
                token = mix42 % 128;
                int mix43 = mix42 % 2;
                Object instance;
                try {
                    // A new instance is fetched for every element, always with the same argument,
                    // from a String-taking method of the class decoded with offset 139, seed
                    // -table[61] and length table[1]. The method name's seed reduces to table[16]
                    // | 33. Invoking with a null receiver requires that method to be static.
                    Object[] arguments = {argument};
                    byte[] table = encoded;
                    Class<?> type = Class.forName(decode(139, (byte) -table[61], (byte) table[1]));
                    byte[] table1 = encoded;
                    short seedShort = (short) table1[16];
                    int mix44 = seedShort & ~0x21;
                    int mix45 = ~(seedShort & ~0) & (seedShort | 0xffffffff) & 0x21;
                    int mix46 = mix44 ^ mix45 | mix44 & mix45;
                    int mix47 = seedShort & 0x21;
                    int mix48 = ~mix46 & mix47 | ~mix47 & mix46;
                    int mix49 = mix46 & mix47;
                    instance = type.getMethod(decode(seedShort, (byte) (mix48 & mix49 | mix48 ^ mix49), (byte) table1[115]), String.class)
                            .invoke(null, arguments);
                } catch (Throwable caught) {
                    // An exception without a cause is rethrown and stored directly; otherwise the
                    // unwrapped cause is stored. Every path here leaves the loop for the 957534963
                    // return.
                    Throwable cause;
                    try {
                        cause = caught.getCause();
                        if (cause == null) {
                            throw caught;
                        }
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                    int mix44 = cursor + 65;
                    phase = mix44 % 128;
                    int mix45 = mix44 % 2;
                    try {
                        if ((mix45 == 0 ? 0 : one) != 0) {
                            throw cause;
                        }
                        int mix46 = 52 / 0;
                        throw cause;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                }
                int mix44 = cursor;
                int mix45 = (mix44 & 0x73) + (mix44 | 0x73);
                phase = mix45 % 128;
                int mix46 = mix45 % 2;
                Object itemValue;
                try {
                    byte[] table = encoded;
                    short seedShort = (short) table[7];
                    int mix47 = seedShort & 0x27;
                    int mix48 = ~mix47;
                    int mix49 = (mix47 & 0 | mix48 & ~0) & (seedShort ^ 0x27 | mix47);
                    Class<?> type = Class.forName(decode(seedShort, (byte) (mix47 & mix49 | (mix48 & mix49 | ~mix49 & mix47)),
                            (byte) table[72]));
                    byte[] table1 = encoded;
                    // The element's class name uses offset table[7], seed table[7] | 39 and length
                    // table[72]. The no-parameter method (offset 57, seed table[142], length
                    // table[115]) is called on the element, and its result is the argument passed
                    // below.
                    itemValue = type.getMethod(decode(57, (byte) table1[142], (byte) table1[115]), null).invoke(item, null);
                } catch (Throwable caught) {
                    Throwable cause;
                    try {
                        cause = caught.getCause();
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                    if (cause != null) {
                        int mix47 = cursor;
                        int mix48 = (mix47 & 2) + (mix47 | 2);
                        int mix49 = ~mix48 + ((mix48 & ~0) << 1);
                        phase = mix49 % 128;
                        int mix50 = mix49 % 2;
                        try {
                            throw cause;
                        } catch (Throwable rethrown) {
                            error = rethrown;
                            break;
                        }
                    }
                    int phaseValue2 = phase;
                    int mix47 = (phaseValue2 ^ 0x2f) - ~((phaseValue2 & 0x2f) << 1) - 1;
                    cursor = mix47 % 128;
                    int mix48 = mix47 % 2;
                    int mix49 = phaseValue2 & 0x4b;
                    int mix50 = phaseValue2 ^ 0x4b | mix49;
                    int mix51 = (mix49 & mix50) + (mix50 | mix49);
                    cursor = mix51 % 128;
                    int mix52 = mix51 % 2;
                    try {
                        if ((mix52 != 0 ? 1 : zero) != 1) {
                            throw caught;
                        }
                        throw null;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                }
                int phaseValue2 = phase;
                int mix47 = phaseValue2 & ~0x49 | ~phaseValue2 & 0x49;
                int mix48 = -(-((phaseValue2 & 0x49) << 1));
                int mix49 = (mix47 ^ mix48) + ((mix48 & mix47) << 1);
                int mix50 = mix49 % 128;
                cursor = mix50;
                adjusted: {
                    if ((mix49 % 2 != 0 ? 97 : 38) != 38) {
                        int mix51 = token / 83;
                        int mix52 = mix51 & 0;
                        int mix53 = -(-(mix51 ^ 0 | mix52));
                        int mix54 = ((mix52 | mix53) << 1) - (mix53 ^ mix52);
                        slot = (mix54 & 0x2f45) + (mix54 | 0x2f45);
                        if (mix54 / 4 != 0) {
                            break adjusted;
                        }
                    } else {
                        int tokenValue2 = token;
                        int mix51 = ((tokenValue2 | 0x32) << 1) - (tokenValue2 ^ 0x32);
                        int mix52 = mix51 & ~0;
                        int mix53 = mix52 - ~-(-(~mix51 | mix52)) - 1;
                        slot = mix53 % 128;
                        if (mix53 % 2 != 0) {
                            break adjusted;
                        }
                    }
                    mix50 += 18;
                    int mix51 = mix50 - 1;
                    phase = mix51 % 128;
                    int mix52 = mix51 % 2;
                }
                byte[] output;
                try {
                    Object[] arguments = {itemValue};
                    byte[] table1 = encoded;
                    // The same decode arguments as at the instance lookup give the same class. Its
                    // byte[]-taking method is called on instance with itemValue, so itemValue must
                    // be a byte[] and the result must be one too.
                    Class<?> type = Class.forName(decode(139, (byte) -table1[61], (byte) table1[1]));
                    byte[] table2 = encoded;
                    output = (byte[]) type.getMethod(decode(75, (byte) -table2[141], (byte) table2[46]), byte[].class)
                            .invoke(instance, arguments);
                } catch (Throwable caught) {
                    Throwable cause;
                    try {
                        cause = caught.getCause();
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                    if (cause != null) {
                        int phaseValue3 = phase;
                        int mix51 = (phaseValue3 ^ 0x3c) + ((phaseValue3 & 0x3c) << 1) - 1;
                        cursor = mix51 % 128;
                        int mix52 = mix51 % 2;
                        try {
                            if ((mix52 == 0 ? 1 : zero) != 1) {
                                ((CertificateCheck) null).super$hashCode();
                                throw null;
                            }
                            throw cause;
                        } catch (Throwable rethrown) {
                            error = rethrown;
                            break;
                        }
                    }
                    int mix51 = cursor;
                    int mix52 = (mix51 ^ 0x7d) - ~-(-((mix51 & 0x7d) << 1)) - 1;
                    phase = mix52 % 128;
                    int mix53 = mix52 % 2;
                    try {
                        if ((mix53 == 0 ? 37 : 19) != 37) {
                            throw caught;
                        }
                        ((CertificateCheck) null).super$hashCode();
                        throw null;
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break;
                    }
                }
                boolean matches;
                try {
                    // ByteBuffer.wrap reads the bytes as big-endian ints, and asIntBuffer drops
                    // any trailing 1 to 3 bytes. IntBuffer.equals compares only remaining
                    // elements, so rewind is needed to move the buffer from position 8 back to 0.
                    // With the capacity-8 buffer, the output's first 32 bytes must form the eight
                    // expected ints in order, with nothing beyond them but 1 to 3 dropped bytes.
                    matches = ByteBuffer.wrap(output).asIntBuffer().equals(buffer.rewind());
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                int mix51;
                if (matches) {
                    int phaseValue3 = phase;
                    int mix52 = phaseValue3 ^ 0x59;
                    int mix53 = (phaseValue3 & 0x59 | mix52) << 1;
                    int mix54 = -mix52;
                    int mix55 = ((mix53 | mix54) << 1) - (mix53 ^ mix54);
                    cursor = mix55 % 128;
                    // mix51 becomes 41 or 33 after a match and 23 without one, so the test below
                    // amounts to checking matches.
                    mix51 = (mix55 % 2 != 0 ? 26 : 71) != 26 ? 41 : 33;
                } else {
                    int mix52 = cursor + 19 - 1;
                    int mix53 = (mix52 & ~0) + (mix52 | 0xffffffff);
                    phase = mix53 % 128;
                    int mix54 = mix53 % 2;
                    mix51 = 23;
                }
                // Every return in this block gives 957534961, so the first matching element ends
                // the scan and later elements are not examined.
                if (mix51 != 23) {
                    int tokenValue2 = token;
                    int mix52 = (tokenValue2 ^ 0x1e) - ~((tokenValue2 & 0x1e) << 1) - 1 + 1 - 1 - 0 - 1;
                    slot = mix52 % 128;
                    int mix53;
                    if (mix52 % 2 != 0) {
                        int mix54 = phase + 22 - 1;
                        cursor = mix54 % 128;
                        int mix55 = mix54 % 2;
                        mix53 = 1;
                    } else {
                        int mix54 = cursor;
                        int mix55 = mix54 ^ 0x55;
                        int mix56 = ((mix54 & 0x55 | mix55) << 1) - ~-mix55 - 1;
                        int mix57 = mix56 % 128;
                        phase = mix57;
                        int mix58 = mix56 % 2;
                        int mix59 = ((mix57 | 0x65) << 1) - (mix57 ^ 0x65);
                        cursor = mix59 % 128;
                        int mix60 = mix59 % 2;
                        mix53 = 0;
                    }
                    if (mix53 != 1) {
                        int mix54 = cursor;
                        int mix55 = mix54 ^ 0x25;
                        int mix56 = -(-((mix54 & 0x25) << 1));
                        int mix57 = ((mix55 | mix56) << 1) - (mix56 ^ mix55);
                        phase = mix57 % 128;
                        if ((mix57 % 2 != 0 ? 0 : one) != 0) {
                            try {
                                int mix58 = 2 / 0;
                                return 957534961;
                            } catch (Throwable caught) {
                                throw caught;
                            }
                        }
                        return 957534961;
                    }
                    return 957534961;
                }
                // (index | 1) + (index & 1) equals index + 1: index 2 gives 3 + 0 = 3, and index 3
                // gives 3 + 1 = 4.
                index = (index | 1) + (index & 1);
                int phaseValue3 = phase;
                int mix52 = phaseValue3 + 9;
                int mix53 = mix52 % 128;
                cursor = mix53;
                int mix54;
                // Every branch below that completes ends in continue, so control returns to the
                // index < length test; the branches differ only in the counters they set.
                if ((mix52 % 2 != 0 ? 73 : 25) != 25) {
                    int tokenValue2 = token;
                    int mix55 = tokenValue2 & ~0x6d | ~tokenValue2 & 0x6d;
                    int mix56 = tokenValue2 & 0x6d;
                    int mix57 = (mix55 & mix56 | mix55 ^ mix56) % ((tokenValue2 & 0x62) % 1);
                    slot = mix57 >> 20464;
                    if (mix57 >> 2 == 0) {
                        mix54 = (mix53 & 0x33) + (mix53 | 0x33);
                        phase = mix54 % 128;
                        int mix58 = mix54 % 2;
                        continue;
                    }
                } else {
                    int tokenValue2 = token;
                    int mix55 = tokenValue2 & ~0x6b | ~tokenValue2 & 0x6b;
                    int mix56 = (tokenValue2 & 0x6b) << 1;
                    int mix57 = mix55 & mix56;
                    int mix58 = (mix55 ^ mix56 | mix57) << 1;
                    int mix59 = -((mix56 | mix55) & ~mix57);
                    int mix60 = (mix58 ^ mix59) + ((mix59 & mix58) << 1);
                    slot = mix60 % 128;
                    if (mix60 % 2 == 0) {
                        mix54 = (mix53 & 0x33) + (mix53 | 0x33);
                        phase = mix54 % 128;
                        int mix61 = mix54 % 2;
                        continue;
                    }
                }
                int mix55 = ((phaseValue3 | 0x73) << 1) - (phaseValue3 ^ 0x73);
                cursor = mix55 % 128;
                int mix56 = mix55 % 2;
                int mix57 = (phaseValue3 ^ 0x16) + ((phaseValue3 & 0x16) << 1);
                int mix58 = (mix57 & ~0) + (mix57 | 0xffffffff);
                cursor = mix58 % 128;
                int mix59 = mix58 % 2;
                continue;
            }
            // Reached once index reaches length without a match. The counter updates below do not
            // change the 957534960 result.
            int mix17 = cursor;
            int mix18 = mix17 + 91 - 1 - 1;
            int mix19 = mix18 % 128;
            phase = mix19;
            int mix20 = mix18 % 2;
            int tokenValue = token;
            int mix21 = tokenValue & 0xd;
            int mix22 = (tokenValue | 0xd) & ~mix21;
            int mix23 = mix21 << 1;
            int mix24 = mix22 ^ mix23;
            int mix25 = (mix22 & mix23) << 1;
            int mix26 = (mix24 ^ mix25) + ((mix25 & mix24) << 1);
            slot = mix26 % 128;
            int mix27;
            if (mix26 % 2 != 0) {
                int mix28 = (mix19 ^ 0xb) + ((mix19 & 0xb) << 1);
                int mix29 = mix28 % 128;
                cursor = mix29;
                int mix30 = mix28 % 2;
                int mix31 = mix29 & 0x1f;
                int mix32 = ((mix29 | 0x1f) & ~mix31) + (mix31 << 1);
                phase = mix32 % 128;
                mix27 = (mix32 % 2 != 0 ? 1 : zero) != 1 ? 18 : 83;
            } else {
                int mix28 = mix17 & 0x2f;
                int mix29 = ((mix17 | 0x2f) & ~mix28) + (mix28 << 1);
                phase = mix29 % 128;
                mix27 = (mix29 % 2 != 0 ? 1 : zero) != 1 ? 69 : 48;
            }
            if (mix27 != 48) {
                int phaseValue2 = phase;
                int mix28 = phaseValue2 & 0x5d;
                int mix29 = (phaseValue2 ^ 0x5d | mix28) << 1;
                int mix30 = -((phaseValue2 | 0x5d) & ~mix28);
                int mix31 = (mix29 & mix30) + (mix29 | mix30);
                cursor = mix31 % 128;
                int mix32 = mix31 % 2;
            }
            return 957534960;
        }
        // Reached only through a break from the loop, and each break follows a failure stored in
        // error.
        return 957534963;
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    // Rebuilds a string from the encoded table as a running sum of its bytes.
    private static String decode(int offset, int seed, short length) {
        // The arithmetic on entry only moves the counters: phase becomes cursor + 79, then cursor
        // becomes phase + 51, then phase becomes cursor + 19, each reduced % 128.
        int mix2 = cursor;
        int mix3 = mix2 & 0x4f;
        int mix4 = ((mix2 | 0x4f) & ~mix3) + (mix3 << 1);
        int mix5 = mix4 % 128;
        phase = mix5;
        int mix6 = mix4 % 2;
        int mix7 = (mix5 & 0x34) + (mix5 | 0x34);
        int mix8 = ((mix7 | 0xffffffff) << 1) - ~mix7;
        int mix9 = mix8 % 128;
        cursor = mix9;
        int mix10 = mix8 % 2;
        int mix11 = ((mix9 | 0x14) << 1) - (mix9 ^ 0x14) - 1;
        int mix12 = mix11 % 128;
        phase = mix12;
        mixed: {
            if ((mix11 % 2 == 0 ? 1 : 0) != 1) {
                int mix13 = slot;
                int mix14 = mix13 & 0x4b;
                int mix15 = mix14 + (mix13 ^ 0x4b | mix14);
                token = mix15 % 128;
                if (mix15 % 2 != 0) {
                    mix9 += 121;
                    phase = mix9 % 128;
                    int mix16 = mix9 % 2;
                    break mixed;
                }
            } else {
                int mix13 = slot % 21;
                token = mix13 + 205 - 0 - 1;
                if (mix13 / 4 != 0) {
                    mix9 += 121;
                    phase = mix9 % 128;
                    int mix14 = mix9 % 2;
                    break mixed;
                }
            }
            mix12 += 51;
            int mix13 = mix12 - 1 - 0 - 1;
            int mix14 = mix13 % 128;
            cursor = mix14;
            int mix15 = mix13 % 2;
            int mix16 = mix14 ^ 9;
            int mix17 = (mix14 & 9 | mix16) << 1;
            int mix18 = -mix16;
            int mix19 = (mix17 ^ mix18) + ((mix17 & mix18) << 1);
            phase = mix19 % 128;
            int mix20 = mix19 % 2;
        }
        // size is length + 1: the steps compute 2(length | 63) - (length ^ 63) - 61 = length + 2,
        // and the final line subtracts 1. Length 13 gives 14 bytes. Length -1 gives size 0, so the
        // first store below throws; anything lower makes the allocation itself throw.
        int mix13 = length ^ 0x3f;
        int mix14 = (length & 0x3f | mix13) << 1;
        int mix15 = -mix13;
        int mix16 = (mix14 ^ mix15) + ((mix14 & mix15) << 1) - 61;
        int size = ((mix16 | 0xffffffff) << 1) - ~mix16;
        int mix18 = seed & 0x3a;
        int mix19 = (seed | 0x3a) & ~mix18;
        int mix20 = mix18 << 1;
        // current is seed + 58, so seed 45 gives 103 as the first output byte.
        int current = (mix19 ^ mix20) + ((mix19 & mix20) << 1);
        byte[] table = encoded;
        int mix22 = -offset;
        int mix23 = 196 - (~mix22 & ~0 | mix22 & 0);
        // position is 196 - offset. Because the loop increments it before each read, the first
        // table byte read is at 197 - offset, for example index 4 for offset 193.
        int position = ((mix23 | 0xffffffff) << 1) - ~mix23;
        byte[] out = new byte[size];
        int mix25;
        if (table == null) {
            int mix26 = cursor;
            int mix27 = (mix26 & ~0xd | ~mix26 & 0xd) - ~((mix26 & 0xd) << 1) - 1;
            int mix28 = mix27 % 128;
            phase = mix28;
            int mix29 = mix27 % 2;
            int mix30 = mix28 & 0x6d;
            int mix31 = mix30 + (mix28 ^ 0x6d | mix30);
            int mix32 = mix31 % 128;
            cursor = mix32;
            int mix33 = mix31 % 2;
            mix25 = 64;
            int mix34 = ((mix32 | 0x69) << 1) - (mix32 ^ 0x69);
            phase = mix34 % 128;
            int mix35 = mix34 % 2;
        } else {
            int phaseValue = phase;
            int mix26 = (phaseValue ^ 0x72) + ((phaseValue & 0x72) << 1);
            int mix27 = ((mix26 | 0xffffffff) << 1) - ~mix26;
            int mix28 = mix27 % 128;
            cursor = mix28;
            int mix29 = mix27 % 2;
            int mix30 = ((mix28 | 0x35) << 1) - (mix28 ^ 0x35);
            phase = mix30 % 128;
            int mix31 = mix30 % 2;
            int mix32 = mix28 & 0x41;
            int mix33 = (mix28 | 0x41) & ~mix32;
            int mix34 = mix32 << 1;
            int mix35 = ((mix33 | mix34) << 1) - (mix34 ^ mix33);
            phase = mix35 % 128;
            int mix36 = mix35 % 2;
            mix25 = 62;
        }
        int outIndex;
        if (mix25 != 62) {
            int mix27 = slot + 94 - 1;
            token = mix27 % 128;
            if (mix27 % 2 == 0) {
                int phaseValue = phase;
                int mix28 = (phaseValue & 0x26) + (phaseValue | 0x26) - 1;
                int mix29 = mix28 % 128;
                cursor = mix29;
                int mix30 = mix28 % 2;
                int mix31 = mix29 ^ 0x5b;
                int mix32 = -(-((mix29 & 0x5b) << 1));
                int mix33 = ((mix31 | mix32) << 1) - (mix32 ^ mix31);
                phase = mix33 % 128;
                int mix34 = mix33 % 2;
            } else {
                int phaseValue = phase;
                int mix28 = ((phaseValue | 0x1b) << 1) - (phaseValue ^ 0x1b);
                cursor = mix28 % 128;
                int mix29 = mix28 % 2;
            }
            int mix28 = cursor;
            int mix29 = mix28 ^ 0x77;
            int mix30 = -(-((mix28 & 0x77) << 1));
            int mix31 = ((mix29 | mix30) << 1) - (mix30 ^ mix29);
            phase = mix31 % 128;
            int mix32 = mix31 % 2;
            outIndex = 0;
            int mix33 = -(~current & ~0 | current & 0);
            int mix34 = (position & mix33) + (position | mix33);
            int mix35 = cursor + 54;
            int mix36 = (mix35 & ~0) + (mix35 | 0xffffffff);
            phase = mix36 % 128;
            int mix37 = mix36 % 2;
            current = (mix34 & ~0) + (mix34 | 0xffffffff) - 1 - 1 - 1;
        } else {
            outIndex = 0;
        }
        // Each pass stores the low 8 bits of current. Unless size bytes are done, it then moves to
        // the next table byte and sets current to current + next - 3. Example with seed 45, length
        // 2 and bytes 5 and -2 at the read positions: the output is 103, 105, 100. Each call reads
        // one fewer table byte than it writes.
        while (true) {
            position++;
            out[outIndex] = (byte) current;
            // mix27 is outIndex + 2 and the next step subtracts 1, so outIndex advances by exactly
            // 1 per byte.
            int mix27 = (outIndex ^ 2) + ((outIndex & 2) << 1);
            outIndex = ((mix27 | 0xffffffff) << 1) - ~mix27;
            if (outIndex == size) {
                int phaseValue = phase;
                int mix28 = phaseValue & 0x7d;
                int mix29 = ((phaseValue | 0x7d) & ~mix28) - ~-(-(mix28 << 1)) - 1;
                cursor = mix29 % 128;
                int mix30 = mix29 % 2;
                // The String constructor taking a high byte of 0 maps each byte b to the char b &
                // 0xff, so every character falls within 0..255.
                String result = new String(out, 0);
                int mix31 = cursor + 48 - 1;
                phase = mix31 % 128;
                if ((mix31 % 2 == 0 ? 46 : 91) != 91) {
                    try {
                        int mix32 = 50 / 0;
                        return result;
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
                return result;
            }
            int mix28 = cursor;
            int mix29 = mix28 & ~0x2d | ~mix28 & 0x2d;
            int mix30 = -(-((mix28 & 0x2d) << 1));
            int mix31 = (mix29 ^ mix30) + ((mix30 & mix29) << 1);
            int mix32 = phase = mix31 % 128;
            int mix33 = mix31 % 2;
            int mix34 = mix32 + 30 - 1;
            int mix35 = mix34 % 128;
            cursor = mix35;
            int mix36 = mix34 % 2;
            // position must stay inside encoded: an offset above 197, or a run that passes the
            // table's end, makes this read throw.
            byte next = table[position];
            int mix37 = 0x61 & ~mix35 | mix35 & ~0x61;
            int mix38 = (mix35 & 0x61) << 1;
            int mix39 = (mix37 ^ mix38) + ((mix37 & mix38) << 1);
            phase = mix39 % 128;
            int mix40 = mix39 % 2;
            int mix41 = mix35 & 0x13;
            int mix42 = mix35 ^ 0x13 | mix41;
            int mix43 = (mix41 & mix42) + (mix42 | mix41);
            phase = mix43 % 128;
            int mix44 = mix43 % 2;
            // mix45 is next + 1, and subtracting 1 and then 3 at the end gives current + next - 3.
            int mix45 = -(~next & ~0 | next & 0);
            int mix46 = (current & mix45) + (current | mix45);
            int mix47 = cursor + 54;
            int mix48 = (mix47 & ~0) + (mix47 | 0xffffffff);
            phase = mix48 % 128;
            int mix49 = mix48 % 2;
            current = (mix46 & ~0) + (mix46 | 0xffffffff) - 1 - 1 - 1;
        }
    }
}
