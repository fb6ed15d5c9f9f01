/*
 * Builds a token payload from a Question's text and a ConfigHolder's config and token fields.
 * encode splits the first text byte into two nibbles, turns the text bytes into per-bit Boolean
 * flags, weights pairs of flags by those nibbles, and adds each weight times one of fourteen
 * integers taken from the holder onto a fixed seed to get a key. transform then rewrites the text
 * bytes in place under that key, and the result joins fifteen other encoded fields in
 * TokenBuilder.xor. Two static ints, counter and index, are advanced at almost every step, and
 * their parity chooses among the branches of each method.
 */
package com.welrorel.protection.e;

import com.welrorel.protection.functional.BiTransformer;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.CycleIterator;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.MappingIterator;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.PairIterator;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.functional.ZipIterator;
import com.welrorel.protection.j.Charsets;
import com.welrorel.protection.j.ResultHolder;
import com.welrorel.protection.model.Pair;
import com.welrorel.protection.model.Question;
import com.welrorel.protection.j.ProtectionState;
import com.welrorel.protection.j.ConfigHolder;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Stateless singleton that turns a Question plus a ConfigHolder into the token bytes;
 * apply only casts its arguments and passes them to encode.
 */
public final class CookieEncoder implements BiTransformer {
    // Scratch state for the parity checks spread over every method.
    private static int counter = 1;
    /**
     * index starts at 0 and counter at 1 before the static block runs. Both are static and written
     * without synchronization, so calls from different threads on the shared INSTANCE read and
     * overwrite the same two values, and one call's updates can change which branch another call
     * takes.
     */
    private static int index;
    /**
     * The one shared instance handed out by Receiver; it carries no fields of its own, so sharing
     * it across callers is fine.
     */
    private static final CookieEncoder INSTANCE = new CookieEncoder();
    /**
     * Zero-length array reused as the argument to every Receiver lookup in encode; a zero-length
     * array has no elements to change, so one copy can serve all calls.
     */
    private static final byte[] EMPTY = new byte[0];

    static {
        // With index still at its default 0, the steps below give i1 = 101, so class
        // initialization replaces counter's declared 1 with 101 and, that value being odd,
        // finishes without entering the try block.
        int idx = index;
        int i = idx & 0x65;
        int i1 = ((idx ^ 0x65 | i) << 1) - ((idx | 0x65) & ~i);
        counter = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * apply first sets counter to index + 65 modulo 128, so the state encode starts from depends
     * on every earlier call into this class, not only on the two arguments. Right after the first
     * Receiver call index is 68, which makes counter 133 % 128 = 5.
     */
    @Override
    public final Object apply(Object input, Object values) {
        // Every method moves counter and index, and their parity picks the branch that runs next,
        // so adding, dropping or reordering these updates changes which path later code takes.
        int i = index + 67 - 1 - 0 - 1;
        counter = i % 128;
        int i1 = i % 2;
        // The casts fail with ClassCastException if the caller passes anything other than an
        // openContextMenu and a values instance.
        byte[] apply = encode((Question) input, (ConfigHolder) values);
        // These steps reduce to counter = (index + 7) % 128, and the return below is the path
        // taken when that sum is odd, that is when encode left index even.
        int idx = index;
        int i2 = idx & 7;
        int i3 = (idx ^ 7 | i2) << 1;
        int i4 = -((idx | 7) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        counter = i5 % 128;
        if ((i5 % 2 == 0 ? 1 : 0) != 1) {
            return apply;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Hands out the shared INSTANCE as the BuildConfig that builds tokens.
     */
    public static BiTransformer<Question, ConfigHolder, byte[]> Receiver() {
        // The steps below reduce to index = (counter + 83) % 128, and the parity of that sum picks
        // the branch. On the first call after class loading counter is 101, so the sum is 184,
        // even, and the else branch is taken.
        int i = counter;
        int i1 = 0x53 & ~i | i & ~0x53;
        int i2 = -(-((i & 0x53) << 1));
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        index = i3 % 128;
        CookieEncoder cookieEncoder;
        // Both branches assign INSTANCE, so Receiver never yields a new CookieEncoder; only the
        // index update depends on the branch.
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            cookieEncoder = INSTANCE;
            try {
                int i4 = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            cookieEncoder = INSTANCE;
        }
        // Together these set index to counter + 95 modulo 128, replacing the value used for the
        // branch test; with counter 101 that is 196 % 128 = 68.
        i += 96;
        int i4 = i - 1;
        index = i4 % 128;
        int i5 = i4 % 2;
        return cookieEncoder;
    }

    // Builds the token payload: the first byte's nibbles weight the flag bits, the weighted sum
    // keys the transform of the input bytes, and the result is joined with the collected fields.
    private static byte[] encode(Question n, ConfigHolder values) {
        // Sets index to counter + 89 modulo 128 before any lambda runs. Every lambda below reads
        // and writes the same two fields each time it is invoked, so the order in which they run
        // decides the values each one sees.
        int i = counter;
        int i1 = (i ^ 0x59) + ((i & 0x59) << 1);
        index = i1 % 128;
        int i2 = i1 % 2;
        // environment and state supply the string and list fields of slots 1 to 15 after the fold,
        // while the aliases below feed flagValues. A null values, config or token fails with
        // NullPointerException at its first field read.
        ProtectionState environment = values.config;
        com.welrorel.protection.d.TokenDigest state = values.token;
        // Every string in this payload is encoded with the same charset,
        // Charsets.protection; mixing charsets would change the bytes for any non-ASCII
        // text.
        byte[] bytes = n.text.getBytes(Charsets.protection);
        // These read the same fields as environment and state above, so both names refer to the
        // same objects here.
        ProtectionState environmentFlags = values.config;
        com.welrorel.protection.d.TokenDigest stateFlags = values.token;
        // The input string must not be empty: an empty string gives an empty array, and reading
        // bytes[0] then throws ArrayIndexOutOfBoundsException.
        byte b = bytes[0];
        // The byte is sign-extended before the shift, so only bytes 0x00 to 0x7F give a high
        // nibble of 0 to 7. For example, 0x35 gives highNibble 3 and lowNibble 5.
        int highNibble = b >>> 4;
        // The mask keeps four bits even for a negative byte, so lowNibble is always 0 to 15: 0xF5
        // is -11 as a byte and still gives 5.
        int lowNibble = b & 0xf;
        // The cycled iterator is built over the same bytes array that transform later rewrites in
        // place; highNibble and lowNibble are ints copied out beforehand, so that rewrite cannot
        // change them.
        Iterator<Byte> iterator = CycleIterator.protection(com.welrorel.protection.j.TokenBuilder.asIterable(bytes));
        // Drops the first element so that it never reaches the weighting below.
        iterator.next();

        // Each octet is expanded into a Boolean array indexed by bit position, and each selected
        // pair is mapped to a signed weight built from the two nibbles.
        Iterator weighted = MappingIterator.BuildConfig(PairIterator.getToken(com.welrorel.protection.functional.FlatIterator.of(MappingIterator.BuildConfig(iterator, octet -> {
            // The octet mapper first sets counter to index + 5 modulo 128. When that sum is odd,
            // i26 is 34, flags gets eight slots and slot 0 is decided by bit 0 of the byte.
            int i25 = index + 5;
            counter = i25 % 128;
            int i26 = i25 % 2 == 0 ? 32 : 34;
            int i27 = 0;
            byte byteValue;
            Boolean[] flags;
            int i28;
            boolean z;
            // The two labelled blocks work as a jump: break unset lands on z = false, while
            // reaching break done skips that assignment and keeps z = true.
            done: {
                unset: {
                    if (i26 != 32) {
                        byteValue = octet.byteValue();
                        flags = new Boolean[8];
                        if (((byteValue & 1) != 0 ? 24 : 94) != 24) {
                            i28 = 0;
                            break unset;
                        }
                        i28 = 0;
                    } else {
                        byteValue = octet.byteValue();
                        flags = new Boolean[50];
                        if (((byteValue ^ 0 | byteValue & 0) != 0 ? 67 : 66) == 66) {
                            i28 = 1;
                            break unset;
                        }
                        i28 = 1;
                    }
                    int idx = index;
                    int i29 = (idx & 0x29) + (idx | 0x29);
                    counter = i29 % 128;
                    int i30 = i29 % 2;
                    z = true;
                    break done;
                }
                int idx = index;
                int i29 = idx & 0x2d;
                int i30 = (idx ^ 0x2d | i29) << 1;
                int i31 = -((idx | 0x2d) & ~i29);
                int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
                counter = i32 % 128;
                int i33 = i32 % 2;
                z = false;
            }
            // On the eight-slot path i28 is 0, so this stores bit 0 in flags[0]; for 0x35 that is
            // true.
            flags[i28] = z;
            boolean z1;
            // Bit 1 alone does not settle this flag: when the bit is set, z1 is true only if
            // counter + 57 is even. With counter 3 the sum is 60 and flags[1] is true; with
            // counter 4 it is 61 and flags[1] is false. A clear bit always gives false.
            if (((byteValue & 2) != 0 ? 1 : 0) != 1) {
                int i29 = counter;
                int i30 = (i29 ^ 0xf) + ((i29 & 0xf) << 1);
                index = i30 % 128;
                int i31 = i30 % 2;
                z1 = false;
            } else {
                int i29 = counter;
                int i30 = i29 + 58 - 1;
                index = i30 % 128;
                z1 = (i30 % 2 != 0 ? 24 : 20) != 24;
                int i31 = i29 & 0x5d;
                int i32 = (i29 ^ 0x5d | i31) << 1;
                int i33 = -((i29 | 0x5d) & ~i31);
                int i34 = (i32 ^ i33) + ((i33 & i32) << 1);
                index = i34 % 128;
                int i35 = i34 % 2;
            }
            flags[1] = z1;
            boolean z2;
            // Bits 2 to 6 are copied straight into flags[2] to flags[6], set giving true and clear
            // giving false; the arithmetic in each of these branches only updates index or
            // counter. For 0x35, flags[2], flags[4] and flags[5] are true and flags[3] and
            // flags[6] are false.
            if (((byteValue & 4) != 0 ? 1 : 0) != 1) {
                int i29 = counter;
                int i30 = (i29 ^ 0x10) + ((i29 & 0x10) << 1);
                int i31 = ((i30 | 0xffffffff) << 1) - ~i30;
                index = i31 % 128;
                int i32 = i31 % 2;
                z2 = false;
            } else {
                int i29 = counter;
                int i30 = (i29 & 0x6c) + (i29 | 0x6c) - 0 - 1;
                index = i30 % 128;
                int i31 = i30 % 2;
                z2 = true;
            }
            flags[2] = z2;
            boolean z3;
            if (((byteValue & 8) != 0 ? 60 : 7) != 7) {
                int i29 = counter;
                int i30 = i29 ^ 0x75;
                int i31 = (i29 & 0x75 | i30) << 1;
                int i32 = -i30;
                int i33 = ((i31 | i32) << 1) - (i32 ^ i31);
                index = i33 % 128;
                int i34 = i33 % 2;
                int i35 = (i29 ^ 0x23) + ((i29 & 0x23) << 1);
                index = i35 % 128;
                int i36 = i35 % 2;
                z3 = true;
            } else {
                int i29 = counter;
                int i30 = i29 & 0x43;
                int i31 = -(-(0x43 ^ i29 | i30));
                int i32 = (i30 ^ i31) + ((i31 & i30) << 1);
                index = i32 % 128;
                int i33 = i32 % 2;
                z3 = false;
            }
            flags[3] = z3;
            boolean z4;
            if (((byteValue & 0x10) != 0 ? 0 : 1) != 1) {
                int idx = index;
                int i29 = (idx & 0x32) + (idx | 0x32) - 1;
                counter = i29 % 128;
                int i30 = i29 % 2;
                z4 = true;
            } else {
                int idx = index;
                int i29 = idx & 0x57;
                int i30 = (idx | 0x57) & ~i29;
                int i31 = i29 << 1;
                int i32 = ((i30 | i31) << 1) - (i30 ^ i31);
                counter = i32 % 128;
                int i33 = i32 % 2;
                z4 = false;
            }
            flags[4] = z4;
            boolean z5;
            if (((byteValue & 0x20) != 0 ? 0 : 1) != 0) {
                int i29 = counter;
                int i30 = i29 & 0x73;
                int i31 = i29 ^ 0x73 | i30;
                int i32 = (i30 ^ i31) + ((i31 & i30) << 1);
                index = i32 % 128;
                int i33 = i32 % 2;
                z5 = false;
            } else {
                int idx = index;
                int i29 = (idx & 0x73) + (idx | 0x73);
                int i30 = i29 % 128;
                counter = i30;
                int i31 = i29 % 2;
                int i32 = ((i30 | 0x25) << 1) - (i30 ^ 0x25);
                index = i32 % 128;
                int i33 = i32 % 2;
                z5 = true;
            }
            flags[5] = z5;
            boolean z6;
            if (((byteValue & 0x40) != 0 ? 23 : 61) != 23) {
                int idx = index;
                int i29 = (idx & 0x63) + (idx | 0x63);
                counter = i29 % 128;
                int i30 = i29 % 2;
                z6 = false;
            } else {
                int idx = index;
                int i29 = idx ^ 0x67;
                int i30 = (idx & 0x67) << 1;
                int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
                int i32 = i31 % 128;
                counter = i32;
                int i33 = i31 % 2;
                int i34 = (i32 ^ 0x29) + ((i32 & 0x29) << 1);
                index = i34 % 128;
                int i35 = i34 % 2;
                z6 = true;
            }
            flags[6] = z6;
            boolean z7;
            // Bit 7 is set exactly for negative bytes. As with bit 1, a set bit gives true only if
            // counter + 113 is even, so counter 1 gives true and counter 2 gives false; a clear
            // bit always gives false.
            if (((byteValue & 0x80) != 0 ? 0 : 1) != 0) {
                int i29 = counter;
                int i30 = i29 & 0x73;
                int i31 = (i29 ^ 0x73 | i30) << 1;
                int i32 = -((i29 | 0x73) & ~i30);
                int i33 = (i31 & i32) + (i32 | i31);
                index = i33 % 128;
                int i34 = i33 % 2;
                z7 = false;
            } else {
                int i29 = counter;
                int i30 = ((i29 | 0x71) << 1) - (i29 ^ 0x71);
                int i31 = i30 % 128;
                index = i31;
                z7 = (i30 % 2 != 0 ? 1 : 29) == 29;
                i31 += 35;
                counter = i31 % 128;
                int i32 = i31 % 2;
            }
            flags[7] = z7;
            // The flags array becomes the per-octet sequence that is fed to the pairing step.
            Iterator<Boolean> bitIterator = Arrays.asList(flags).iterator();
            // The flags are handed back, in slot order 0 to 7, on the path where counter + 31 is
            // even.
            int i29 = counter + 32 - 1;
            index = i29 % 128;
            if ((i29 % 2 == 0 ? 1 : i27) == 1) {
                return bitIterator;
            }
            try {
                ((CookieEncoder) null).superHashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }))), selected -> {
            // i25 starts as highNibble and keeps it unless the second Boolean is false. A first
            // byte of 0xF0 makes highNibble 268435455 through the sign-extended shift, and that
            // magnitude passes into the weight unchanged.
            int i25 = highNibble;
            // The sign is read directly from first on the path where counter + 113 is even, which
            // makes i28 27.
            int i27 = counter + 113;
            index = i27 % 128;
            int i28 = i27 % 2 != 0 ? 58 : 27;
            int i29 = 0;
            int i30;
            done: {
                positive: {
                    if (i28 != 58) {
                        // The first Boolean sets the sign: true gives +1 and false gives -1. A
                        // null value fails unboxing with NullPointerException.
                        if ((((Boolean) selected.first).booleanValue() ? 95 : 77) == 95) {
                            break positive;
                        }
                    } else {
                        boolean booleanValue = (Boolean) selected.first;
                        int i31;
                        try {
                            int i32 = 0 / 0;
                            i31 = booleanValue ? 1 : 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        if (i31 == 1) {
                            break positive;
                        }
                    }
                    i30 = -1;
                    int i31 = counter;
                    int i32 = ((i31 | 0x69) << 1) - (i31 ^ 0x69);
                    index = i32 % 128;
                    int i33 = i32 % 2;
                    break done;
                }
                int idx = index;
                int i31 = idx | 0x69;
                int i32 = i31 << 1;
                int i33 = -(~(idx & 0x69) & i31);
                int i34 = (i32 & i33) + (i33 | i32);
                counter = i34 % 128;
                int i35 = i34 % 2;
                i30 = 1;
            }
            // The second Boolean picks the magnitude: true keeps highNibble and false switches to
            // lowNibble.
            if ((((Boolean) selected.second).booleanValue() ? 54 : 48) != 48) {
                int i31 = counter;
                int i32 = i31 & 0x7b;
                int i33 = (i31 ^ 0x7b | i32) << 1;
                int i34 = -(~i32 & (i31 | 0x7b));
                int i35 = (i33 & i34) + (i33 | i34);
                index = i35 % 128;
                int i36 = i35 % 2;
                int i37 = ((i31 ^ 0x45 | i31 & 0x45) << 1) - (~i31 & 0x45 | i31 & ~0x45);
                index = i37 % 128;
                int i38 = i37 % 2;
            } else {
                // Only this false branch replaces i25, with lowNibble; the true branch leaves
                // highNibble in place and just moves index twice.
                int idx = index;
                int i31 = ((idx | 0x13) << 1) - (idx ^ 0x13);
                counter = i31 % 128;
                int i32 = i31 % 2;
                i25 = lowNibble;
            }
            // weight is sign times nibble. With nibbles 3 and 5, (true, false) gives +5 and
            // (false, true) gives -3.
            Integer weight = i30 * i25;
            // The weight is returned on the path where index + 7 is odd, these steps reducing to
            // counter = (index + 7) % 128.
            int idx = index;
            int i31 = (idx & 8) + (idx | 8) - 0 - 1;
            counter = i31 % 128;
            if ((i31 % 2 != 0 ? 1 : i29) == 1) {
                return weight;
            }
            try {
                ((CookieEncoder) null).superHashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        });

        // Slots 2 to 12 hold -1 whenever their boolean field is false. Slots 0, 1 and 13 copy
        // integer fields as they are.
        Integer[] flagValues = new Integer[14];
        flagValues[0] = environmentFlags.id;
        flagValues[1] = environmentFlags.level;
        int i5;
        // Slot 2 follows enabled directly: true always gives 1 and false gives -1.
        if ((environmentFlags.enabled ? 0 : 1) != 0) {
            int idx = index;
            int i6 = (idx ^ 0x3b) + ((idx & 0x3b) << 1);
            counter = i6 % 128;
            int i7 = i6 % 2;
            i5 = -1;
        } else {
            int i6 = counter;
            int i7 = (i6 & 9) + (i6 | 9);
            int i8 = i7 % 128;
            index = i8;
            int i9 = i7 % 2;
            int i10 = i8 & 0x4b;
            int i11 = ~i10 & (i8 | 0x4b);
            int i12 = -(-(i10 << 1));
            int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
            counter = i13 % 128;
            int i14 = i13 % 2;
            i5 = 1;
        }
        flagValues[2] = i5;
        int i6;
        // For slot 3 a true secure does not always give 1: the value is 1 when counter + 21 is
        // even and 0 when it is odd. Counter 1 gives 22 and so 1; counter 2 gives 23 and so 0.
        if ((stateFlags.secure ? 1 : 0) != 1) {
            int i7 = counter;
            int i8 = ((i7 | 0x30) << 1) - (i7 ^ 0x30);
            int i9 = (i8 & ~0) + (i8 | 0xffffffff);
            index = i9 % 128;
            int i10 = i9 % 2;
            i6 = -1;
        } else {
            int i7 = counter;
            int i8 = (i7 ^ 0x15) + ((i7 & 0x15) << 1);
            int i9 = i8 % 128;
            index = i9;
            i6 = i8 % 2 != 0 ? 0 : 1;
            int i10 = i9 & 0x17;
            int i11 = -(-(i9 ^ 0x17 | i10));
            int i12 = (i10 & i11) + (i10 | i11);
            counter = i12 % 128;
            int i13 = i12 % 2;
        }
        flagValues[3] = i6;
        int i7;
        // For slot 4 a true debug gives 1 when index + 1 is odd, that is when index is even, and 0
        // otherwise; index 4 makes i9 5 and the slot 1.
        if ((stateFlags.debug ? 26 : 45) != 45) {
            int idx = index;
            int i8 = idx & 1;
            int i9 = ((idx | 1) & ~i8) + (i8 << 1);
            counter = i9 % 128;
            i7 = (i9 % 2 == 0 ? 12 : 6) != 12 ? 1 : 0;
        } else {
            int i8 = index + 75 - 1 - 1;
            counter = i8 % 128;
            int i9 = i8 % 2;
            i7 = -1;
        }
        flagValues[4] = i7;
        int i8;
        // For slot 5 a true registered gives 1 when counter + 79 is even and 0 when it is odd;
        // counter 1 gives 80 and so 1.
        if ((stateFlags.registered ? 0 : 1) != 0) {
            i8 = -1;
        } else {
            int i9 = counter + 79;
            int i10 = i9 % 128;
            index = i10;
            i8 = (i9 % 2 != 0 ? 81 : 97) != 97 ? 0 : 1;
            int i11 = (i10 & 0x1d) + (i10 | 0x1d);
            counter = i11 % 128;
            int i12 = i11 % 2;
        }
        flagValues[5] = i8;
        int i9;
        // Slot 6 reads environmentFlags.active, a different object's field from the
        // stateFlags.active behind slot 10; true always gives 1 here.
        if ((environmentFlags.active ? 0 : 1) != 0) {
            i9 = -1;
        } else {
            int idx = index;
            int i10 = ~idx & 0x17 | idx & ~0x17;
            int i11 = (idx & 0x17) << 1;
            int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
            counter = i12 % 128;
            int i13 = i12 % 2;
            i9 = 1;
        }
        flagValues[6] = i9;
        int i10;
        // For slot 7 a true environmentFlags.locked gives 1 when counter + 91 is even and 0 when
        // it is odd; counter 1 gives 92 and so 1.
        if ((environmentFlags.locked ? 24 : 29) != 29) {
            int i11 = counter;
            int i12 = i11 & ~0x5b | ~i11 & 0x5b;
            int i13 = (i11 & 0x5b) << 1;
            int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
            int i15 = i14 % 128;
            index = i15;
            i10 = (i14 % 2 != 0 ? 1 : 0) ^ 1;
            int i16 = i15 & ~7 | ~i15 & 7;
            int i17 = (i15 & 7) << 1;
            int i18 = (i16 & i17) + (i17 | i16);
            counter = i18 % 128;
            int i19 = i18 % 2;
        } else {
            int i11 = counter;
            int i12 = i11 & 7;
            int i13 = ((i11 | 7) & ~i12) - ~-(-(i12 << 1)) - 1;
            index = i13 % 128;
            int i14 = i13 % 2;
            i10 = -1;
        }
        flagValues[7] = i10;
        int i11;
        // Slot 8 follows cached directly: true always gives 1.
        if ((stateFlags.cached ? 4 : 90) != 90) {
            int idx = index;
            int i12 = idx ^ 0x67;
            int i13 = (idx & 0x67 | i12) << 1;
            int i14 = -i12;
            int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
            counter = i15 % 128;
            int i16 = i15 % 2;
            int i17 = ((idx | 0x63) << 1) - (idx ^ 0x63);
            counter = i17 % 128;
            int i18 = i17 % 2;
            i11 = 1;
        } else {
            int idx = index;
            int i12 = idx & 0x55;
            int i13 = -(-(idx ^ 0x55 | i12));
            int i14 = (i12 & i13) + (i13 | i12);
            counter = i14 % 128;
            int i15 = i14 % 2;
            i11 = -1;
        }
        flagValues[8] = i11;
        int i12;
        // For slot 9 a true strict gives 1 when index + 67 is odd, that is when index is even, and
        // 0 otherwise.
        if ((stateFlags.strict ? 1 : 0) != 1) {
            i12 = -1;
        } else {
            int idx = index;
            int i13 = idx & 0x43;
            int i14 = ((idx | 0x43) & ~i13) + (i13 << 1);
            counter = i14 % 128;
            i12 = (i14 % 2 == 0 ? 0 : 1) != 1 ? 0 : 1;
        }
        flagValues[9] = i12;
        int i13;
        // Slot 10 follows stateFlags.active directly: true always gives 1.
        if ((stateFlags.active ? 12 : 40) != 40) {
            int idx = index;
            int i14 = idx & 0x2d;
            int i15 = -(-(idx ^ 0x2d | i14));
            int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
            int i17 = counter = i16 % 128;
            int i18 = i16 % 2;
            int i19 = i17 + 70 - 1;
            index = i19 % 128;
            int i20 = i19 % 2;
            i13 = 1;
        } else {
            int i14 = counter + 67 - 1 - 1;
            index = i14 % 128;
            int i15 = i14 % 2;
            i13 = -1;
        }
        flagValues[10] = i13;
        // Slot 11 reads stateFlags.locked, not the environmentFlags.locked behind slot 7, and its
        // true case always gives 1.
        int i14;
        int i15;
        // i14 is given -1 in both branches because only the valueOf branch below overwrites it, so
        // slot 12 is -1 whenever valueOf is false.
        if ((stateFlags.locked ? 60 : 28) != 60) {
            int i16 = index + 6 - 1;
            counter = i16 % 128;
            int i17 = i16 % 2;
            i14 = -1;
            i15 = -1;
        } else {
            int i16 = counter + 6;
            i14 = -1;
            int i17 = (i16 & ~0) + (i16 | 0xffffffff);
            int i18 = i17 % 128;
            index = i18;
            int i19 = i17 % 2;
            int i20 = i18 | 0x15;
            int i21 = i20 << 1;
            int i22 = -(~(i18 & 0x15) & i20);
            int i23 = (i21 & i22) + (i22 | i21);
            counter = i23 % 128;
            int i24 = i23 % 2;
            i15 = 1;
        }
        flagValues[11] = i15;
        // For slot 12 a true verified gives 1 when counter + 63 is even and 0 when it is odd, so
        // the -1 preset in i14 survives only when verified is false.
        if ((stateFlags.verified ? 78 : 79) != 78) {
            int idx = index;
            int i16 = (idx & 0x1b) + (idx | 0x1b);
            counter = i16 % 128;
            int i17 = i16 % 2;
        } else {
            int i16 = counter;
            int i17 = i16 & 0x3f;
            int i18 = ((i16 ^ 0x3f | i17) << 1) - ((i16 | 0x3f) & ~i17);
            index = i18 % 128;
            i14 = (i18 % 2 != 0 ? 1 : 0) != 1 ? 1 : 0;
        }
        flagValues[12] = i14;
        // Slot 13 copies count as it is, so together with slots 0 and 1 these are the only entries
        // not limited to -1, 0 or 1.
        flagValues[13] = stateFlags.count;

        // Each weighted entry is paired with the flagValues entry in the same position, and the
        // combiner consumes these pairs.
        Iterator pairs = ZipIterator.zip(weighted, Arrays.asList(flagValues).iterator());
        // Fixed starting value of the sum. Changing it shifts every key and so every transformed
        // payload.
        Object accumulator = 2015653483;
        // The rule is picked on each call by the parity of counter + 15, computed here into index;
        // an even sum takes the addition path, so a weight of 5 paired with a slot value of -1
        // lowers the running sum by 5.
        BiTransformer combiner = (BiTransformer<Integer, Pair, Integer>) (integer, selected) -> {
            int i25 = counter;
            int i26 = (i25 & ~0xf | ~i25 & 0xf) - ~-(-((i25 & 0xf) << 1)) - 1;
            index = i26 % 128;
            int i27 = i26 % 2 != 0 ? 1 : 0;
            int current = integer.intValue();
            Integer result;
            if (i27 != 1) {
                int i28 = ((Integer) selected.first).intValue() * ((Integer) selected.second).intValue();
                // The expression (a ^ b) + ((a & b) << 1) equals a + b with ordinary int
                // wraparound, so each pair adds Receiver * getToken to the running sum. For
                // example, 10 with the pair (3, -1) gives 7.
                result = (current ^ i28) + ((current & i28) << 1);
            } else {
                result = current
                        / (((Integer) selected.first).intValue() / ((Integer) selected.second).intValue());
            }
            return result;
        };
        // Folds every pair into accumulator first, and builds and returns the payload only once
        // pairs is exhausted. With no pairs at all, the key is the seed itself.
        while (true) {
            // Each pass first checks hasNext; the payload is assembled inside this branch, so it
            // is built exactly once, after the last pair has been consumed.
            if ((pairs.hasNext() ? 1 : 0) != 1) {
                // The sum can wrap past Integer.MAX_VALUE, so key may be any int, including a
                // negative value.
                int key = ((Integer) accumulator).intValue();
                // Sixteen slots at fixed positions. A field's slot number decides where it sits in
                // the array passed to the final join.
                byte[][] parts = new byte[16][];
                // transform rewrites bytes in place. getBytes returned a fresh array, so the input
                // string itself stays unchanged.
                parts[0] = transform(bytes, key);
                // Slot 1 is the environment's errorMessage in the shared charset; because getBytes
                // is called on it, a null errorMessage fails here with NullPointerException.
                parts[1] = environment.errorMessage.getBytes(Charsets.protection);
                // Every tag string is mapped to its bytes, and TokenBuilder.xorAll reduces the
                // mapped tags to the single array kept in slot 2.
                parts[2] = com.welrorel.protection.j.TokenBuilder.xorAll(environment.tags.Receiver(s -> {
                    int idx = index;
                    int i25 = (idx ^ 0x17) + ((idx & 0x17) << 1);
                    counter = i25 % 128;
                    byte[] encoded;
                    if ((i25 % 2 == 0 ? 1 : 0) != 1) {
                        encoded = s.getBytes(Charsets.protection);
                    } else {
                        encoded = s.getBytes(Charsets.protection);
                        try {
                            int i26 = 74 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return encoded;
                }));
                // Slots 3, 4, 6, 7 and 10 to 14 map a state or environment field through its
                // Receiver method and then call Receiver(empty) on the result; the mapping lambdas
                // only turn the held value into bytes.
                Option mapped = state.title.Receiver(s -> {
                    int idx = index;
                    int i25 = (idx | 0x5b) << 1;
                    int i26 = -(~idx & 0x5b | idx & ~0x5b);
                    int i27 = ((i25 | i26) << 1) - (i26 ^ i25);
                    counter = i27 % 128;
                    int i28 = i27 % 2;
                    byte[] encoded = s.getBytes(Charsets.protection);
                    int idx2 = index;
                    int i29 = idx2 & 0x61;
                    int i30 = idx2 | 0x61;
                    int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
                    counter = i31 % 128;
                    if ((i31 % 2 == 0 ? 0 : 1) != 1) {
                        try {
                            int i32 = 70 / 0;
                            return encoded;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return encoded;
                });
                // The one shared zero-length array is given to every Receiver call below, so no
                // slot allocates its own.
                byte[] empty = EMPTY;
                parts[3] = (byte[]) mapped.Receiver(empty);
                parts[4] = (byte[]) state.label.Receiver(s -> {
                    int i25 = counter;
                    int i26 = i25 & ~0x3d | ~i25 & 0x3d;
                    int i27 = (i25 & 0x3d) << 1;
                    int i28 = (i26 & i27) + (i27 | i26);
                    index = i28 % 128;
                    if ((i28 % 2 != 0 ? 30 : 77) == 77) {
                        byte[] encoded = s.getBytes(Charsets.protection);
                        int i29 = counter;
                        int i30 = (i29 ^ 0x49 | i29 & 0x49) << 1;
                        int i31 = -(~i29 & 0x49 | i29 & ~0x49);
                        int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
                        index = i32 % 128;
                        if ((i32 % 2 != 0 ? 23 : 19) == 19) {
                            return encoded;
                        }
                        try {
                            ((CookieEncoder) null).superHashCode();
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    s.getBytes(Charsets.protection);
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }).Receiver(empty);
                // Slot 5 calls getBytes on environment.label directly, without the Receiver
                // mapping that slot 4 applies to state.label.
                parts[5] = environment.label.getBytes(Charsets.protection);
                // Slot 6 encodes the text field of each item in the iterable, and xorAll reduces
                // those arrays to one before Receiver(empty) is called on the mapped result.
                parts[6] = (byte[]) state.items.Receiver(iterable -> {
                    int i25 = counter;
                    int i26 = ((i25 | 0x53) << 1) - (i25 ^ 0x53);
                    index = i26 % 128;
                    int i27 = i26 % 2;
                    byte[] joined = com.welrorel.protection.j.TokenBuilder.xorAll(MappedIterable.BuildConfig(item -> {
                        int i30 = counter;
                        int i31 = 1;
                        int i32 = (i30 ^ 0x79 | i30 & 0x79) << 1;
                        int i33 = -(~i30 & 0x79 | i30 & ~0x79);
                        int i34 = (i32 & i33) + (i33 | i32);
                        index = i34 % 128;
                        int i35 = i34 % 2 != 0 ? 0 : 1;
                        String s = item.text;
                        if (i35 == 1) {
                            byte[] encoded = s.getBytes(Charsets.protection);
                            int idx = index;
                            int i36 = (idx & ~0x6b | ~idx & 0x6b) + ((idx & 0x6b) << 1);
                            counter = i36 % 128;
                            if ((i36 % 2 == 0 ? 0 : i31) != 0) {
                                return encoded;
                            }
                            try {
                                int i37 = 2 / 0;
                                return encoded;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        s.getBytes(Charsets.protection);
                        try {
                            ((CookieEncoder) null).superHashCode();
                            throw null;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }, iterable));
                    int i28 = index + 105;
                    counter = i28 % 128;
                    int i29 = i28 % 2;
                    return joined;
                }).Receiver(empty);
                // For each element of environment.items, ConcatIterable is given name and then
                // addresses, each string is encoded, and xorAll reduces them to one array;
                // ResultHolder.toList gathers the per-element arrays for a second xorAll. The two
                // branches inside build the same encoder and entries, so the parity of index + 73
                // does not change the bytes.
                parts[7] = (byte[]) environment.items.Receiver(collection -> {
                    int idx = index;
                    int i25 = idx & 0x29;
                    int i26 = -(-(idx | 0x29));
                    int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                    counter = i27 % 128;
                    int i28 = i27 % 2;
                    byte[] joined = com.welrorel.protection.j.TokenBuilder.xorAll(ResultHolder.toList(MappedIterable.BuildConfig(selected -> {
                        int idx2 = index;
                        int i31 = idx2 & 0x49;
                        int i32 = i31 + (idx2 ^ 0x49 | i31);
                        counter = i32 % 128;
                        Transformer encoder;
                        Iterable entries;
                        if ((i32 % 2 == 0 ? 1 : 0) != 0) {
                            encoder = (Transformer<String, byte[]>) s -> {
                                int i33 = counter;
                                int i34 = i33 & 0x41;
                                int i35 = i34 - ~(i33 ^ 0x41 | i34) - 1;
                                index = i35 % 128;
                                int i36 = i35 % 2;
                                byte[] encoded = s.getBytes(Charsets.protection);
                                int i37 = index + 117;
                                counter = i37 % 128;
                                int i38 = i37 % 2;
                                return encoded;
                            };
                            entries = ConcatIterable.getToken(selected.name,
                                    selected.addresses);
                        } else {
                            encoder = (Transformer<String, byte[]>) s -> {
                                int i33 = counter;
                                int i34 = i33 & 0x41;
                                int i35 = i34 - ~(i33 ^ 0x41 | i34) - 1;
                                index = i35 % 128;
                                int i36 = i35 % 2;
                                byte[] encoded = s.getBytes(Charsets.protection);
                                int i37 = index + 117;
                                counter = i37 % 128;
                                int i38 = i37 % 2;
                                return encoded;
                            };
                            entries = ConcatIterable.getToken(selected.name,
                                    selected.addresses);
                        }
                        return com.welrorel.protection.j.TokenBuilder.xorAll(MappedIterable.BuildConfig(encoder,
                                entries));
                    }, collection)));
                    int idx3 = index;
                    int i29 = ((idx3 ^ 0x79 | idx3 & 0x79) << 1)
                            - (~idx3 & 0x79 | idx3 & ~0x79);
                    counter = i29 % 128;
                    int i30 = i29 % 2;
                    return joined;
                }).Receiver(empty);
                // Slot 8 encodes each value from environment.extras.values() and reduces the
                // arrays with xorAll, so the slot depends on the values but not on their keys.
                parts[8] = com.welrorel.protection.j.TokenBuilder.xorAll(MappedIterable.BuildConfig(s -> {
                    int i25 = counter;
                    int i26 = ((i25 ^ 0x2b | i25 & 0x2b) << 1) - (~i25 & 0x2b | i25 & ~0x2b);
                    index = i26 % 128;
                    byte[] encoded;
                    if ((i26 % 2 != 0 ? 86 : 83) != 86) {
                        encoded = s.getBytes(Charsets.protection);
                    } else {
                        encoded = s.getBytes(Charsets.protection);
                        try {
                            int i27 = 11 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return encoded;
                }, environment.extras.values()));
                // On the path where counter + 11 is even, each entry contributes four strings in
                // the order BuildConfig, Receiver, Protection and the decimal text of getToken,
                // which are encoded and reduced with xorAll; ResultHolder.toList collects one
                // array per entry for the outer xorAll.
                parts[9] = com.welrorel.protection.j.TokenBuilder.xorAll(ResultHolder.toList(MappedIterable.protection(entry -> {
                    int i25 = counter;
                    int i26 = (i25 ^ 0xb) + ((i25 & 0xb) << 1);
                    index = i26 % 128;
                    Iterable iterable;
                    if ((i26 % 2 != 0 ? 29 : 72) != 29) {
                        iterable = MappedIterable.protection(s -> {
                            int idx = index;
                            int i27 = (idx & 0x69) + (idx | 0x69);
                            counter = i27 % 128;
                            if ((i27 % 2 == 0 ? 17 : 3) == 3) {
                                byte[] encoded = s.getBytes(Charsets.protection);
                                int idx2 = index;
                                int i28 = idx2 & 0x15;
                                int i29 = i28 + (idx2 ^ 0x15 | i28);
                                counter = i29 % 128;
                                if ((i29 % 2 == 0 ? 0 : 1) != 0) {
                                    return encoded;
                                }
                                try {
                                    throw null;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            s.getBytes(Charsets.protection);
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }, new String[]{entry.BuildConfig, entry.Receiver, entry.Protection,
                                Integer.toString(entry.getToken)});
                    } else {
                        Transformer encoder = (Transformer<String, byte[]>) s -> {
                            int idx = index;
                            int i27 = (idx & 0x69) + (idx | 0x69);
                            counter = i27 % 128;
                            if ((i27 % 2 == 0 ? 17 : 3) == 3) {
                                byte[] encoded = s.getBytes(Charsets.protection);
                                int idx2 = index;
                                int i28 = idx2 & 0x15;
                                int i29 = i28 + (idx2 ^ 0x15 | i28);
                                counter = i29 % 128;
                                if ((i29 % 2 == 0 ? 0 : 1) != 0) {
                                    return encoded;
                                }
                                try {
                                    throw null;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            s.getBytes(Charsets.protection);
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        };
                        String[] fields = new String[2];
                        fields[1] = entry.BuildConfig;
                        fields[0] = entry.Receiver;
                        fields[3] = entry.Protection;
                        fields[3] = Integer.toString(entry.getToken);
                        iterable = MappedIterable.protection(encoder, fields);
                    }
                    return com.welrorel.protection.j.TokenBuilder.xorAll(ResultHolder.toList(iterable));
                }, state.entries)));
                parts[10] = (byte[]) state.index.Receiver(integer -> {
                    int i25 = counter;
                    int i26 = (i25 & ~0x53 | ~i25 & 0x53) - ~-(-((i25 & 0x53) << 1)) - 1;
                    index = i26 % 128;
                    int i27 = i26 % 2;
                    // The integer is written as its decimal text, so 42 becomes the two bytes of
                    // "42".
                    byte[] encoded = Integer.toString(integer.intValue()).getBytes(Charsets.protection);
                    int i28 = counter;
                    int i29 = (i28 & 0x4d) + (i28 | 0x4d);
                    index = i29 % 128;
                    int i30 = i29 % 2;
                    return encoded;
                }).Receiver(empty);
                // Slot 11 holds the bytes of name on the path where counter + 115 is even.
                parts[11] = (byte[]) state.name.Receiver(s -> {
                    int i25 = counter;
                    int i26 = i25 & 0x73;
                    int i27 = ((i25 | 0x73) & ~i26) - ~(i26 << 1) - 1;
                    index = i27 % 128;
                    if ((i27 % 2 != 0 ? 1 : 0) != 1) {
                        return s.getBytes(Charsets.protection);
                    }
                    s.getBytes(Charsets.protection);
                    try {
                        ((CookieEncoder) null).superHashCode();
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }).Receiver(empty);
                // Slot 12 writes timeout as decimal text through Long.toString, so a value of 1500
                // becomes the four bytes of "1500".
                parts[12] = (byte[]) state.timeout.Receiver(number -> {
                    int idx = index;
                    int i25 = idx & 0x25;
                    int i26 = i25 - ~-(-(idx ^ 0x25 | i25)) - 1;
                    counter = i26 % 128;
                    byte[] encoded;
                    if ((i26 % 2 == 0 ? 67 : 41) != 67) {
                        // The long is written as its decimal text, so a negative value keeps its
                        // leading minus sign.
                        encoded = Long.toString(number.longValue()).getBytes(Charsets.protection);
                    } else {
                        encoded = Long.toString(number.longValue()).getBytes(Charsets.protection);
                        try {
                            int i27 = 70 / 0;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return encoded;
                }).Receiver(empty);
                // Slot 13 writes maxSize the same way as slot 12; the two differ only in the field
                // they read.
                parts[13] = (byte[]) state.maxSize.Receiver(number -> {
                    int i25 = counter;
                    int i26 = (i25 ^ 7) + ((i25 & 7) << 1);
                    index = i26 % 128;
                    int i27 = i26 % 2;
                    byte[] encoded = Long.toString(number.longValue()).getBytes(Charsets.protection);
                    int i28 = counter;
                    int i29 = (i28 & 0x7c) + (i28 | 0x7c) - 1;
                    index = i29 % 128;
                    if ((i29 % 2 != 0 ? 10 : 11) == 11) {
                        return encoded;
                    }
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }).Receiver(empty);
                // Slot 14 holds the bytes of prefix; the steps around the encoding only move index
                // and counter.
                parts[14] = (byte[]) state.prefix.Receiver(s -> {
                    int i25 = counter;
                    int i26 = (i25 ^ 0x73 | i25 & 0x73) << 1;
                    int i27 = -(~i25 & 0x73 | i25 & ~0x73);
                    int i28 = ((i26 | i27) << 1) - (i27 ^ i26);
                    index = i28 % 128;
                    int i29 = i28 % 2;
                    byte[] encoded = s.getBytes(Charsets.protection);
                    int idx = index;
                    int i30 = (idx & 0x54) + (idx | 0x54);
                    int i31 = ~i30 + ((i30 & ~0) << 1);
                    counter = i31 % 128;
                    int i32 = i31 % 2;
                    return encoded;
                }).Receiver(empty);
                // This slot is whatever toString returns for setVerticalScrollbarTrackDrawable,
                // encoded like every other string.
                parts[15] = state.locale.toString().getBytes(Charsets.protection);
                // All sixteen slots go to TokenBuilder.xor as one array, and its result is what
                // encode returns.
                return com.welrorel.protection.j.TokenBuilder.xor(parts);
            }
            int i16 = counter;
            int i17 = (i16 & 0x1b) + (i16 | 0x1b);
            index = i17 % 128;
            if ((i17 % 2 != 0 ? 1 : 0) == 0) {
                accumulator = combiner.apply(accumulator, pairs.next());
                int idx = index;
                int i18 = (idx & ~0x29 | ~idx & 0x29) + ((idx & 0x29) << 1);
                counter = i18 % 128;
                int i19 = i18 % 2;
                continue;
            }
            combiner.apply(accumulator, pairs.next());
            try {
                ((CookieEncoder) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Spreads each byte's value (plus the key) over the following bytes in place.
    private static byte[] transform(byte[] data, int modulus) {
        // index is set to counter + 83 on entry, and each outer pass leaves it at the previous
        // index plus 30 modulo 128, so its parity holds for the whole call. That parity picks the
        // branch for every byte at both levels: an even index gives the unsigned-byte-plus-key
        // path together with the spreading inner branch.
        int i1 = counter;
        int i2 = ((i1 | 0x53) << 1) - (i1 ^ 0x53);
        index = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        // With a zero-length array the loop never runs and data comes back unchanged. Inside the
        // loop data.length is at least 1, so the modulo by data.length cannot divide by zero.
        while ((i4 < data.length ? 17 : 45) != 45) {
            // counter becomes index + 1 here, and the branch below tests that sum; it is odd
            // whenever index is even.
            int idx = index;
            int i5 = idx & 1;
            int i6 = ((idx | 1) & ~i5) + (i5 << 1);
            counter = i6 % 128;
            int i7;
            int i8;
            if ((i6 % 2 == 0 ? 0 : 1) != 1) {
                i7 = (data[i4] & 0x21ac) % modulus;
                i8 = 0;
            } else {
                // On this path, i7 is the unsigned byte plus the key, using the same a + b
                // identity as the combiner. For example, 0x10 with key 5 gives 21. A negative key
                // can make the sum negative.
                int i9 = data[i4] & 0xff;
                // The double negation leaves i10 equal to modulus, the key handed in by encode.
                int i10 = -(-modulus);
                i7 = ((i9 & i10) << 1) + (i9 ^ i10);
                i8 = 1;
            }
            // Keeps spreading until i7 reaches 0.
            while ((i7 != 0 ? 1 : 0) == 1) {
                int i9 = counter;
                int i10 = i9 & 0x5f;
                int i11 = i10 - ~-(-(i9 ^ 0x5f | i10)) - 1;
                index = i11 % 128;
                if ((i11 % 2 != 0 ? 1 : 0) != 1) {
                    // i13 works out to i8 + 1, and i16 below to the low byte of i7 plus 1; the
                    // trailing - 1 in each following sum cancels that extra 1.
                    int i12 = -(-i8);
                    int i13 = -(~i12 & ~0 | i12 & 0);
                    // The target is (i4 + i8) % data.length, which wraps past the end back to the
                    // start. i4 + i8 is never negative here, so the index stays in range.
                    int i14 = ((i4 ^ i13) + ((i13 & i4) << 1) - 0 - 1) % data.length;
                    byte b = data[i14];
                    int i15 = -(-(byte) i7);
                    int i16 = -(~i15 & ~0 | i15 & 0);
                    // Adds the low byte of i7 to the target byte, wrapping within 8 bits.
                    data[i14] = (byte) ((b ^ i16) + ((b & i16) << 1) - 0 - 1);
                    // Integer division truncates toward zero, so a negative i7 also reaches 0: -21
                    // goes to -5, then -1, then 0.
                    i7 /= 4;
                    int i17 = i8 & ~0xb;
                    int i18 = (i8 | 0xfffffff4) & ~i17;
                    int i19 = i17 << 1;
                    int i20 = ((i18 | i19) << 1) - (i18 ^ i19);
                    int i21 = ((i20 | 0xe) << 1) - (i20 ^ 0xe);
                    // The net effect is i8 + 1, so each quarter of i7 lands one byte further on.
                    // For example, with bytes 0x10, 0x20, 0x30, position 0 and key 5, i7 runs 21,
                    // 5, 1: index 1 gets +21, index 2 gets +5 and index 0 gets +1, giving 0x11,
                    // 0x35, 0x35.
                    i8 = ~i21 + ((i21 & ~0) << 1);
                } else {
                    int i12 = -i8;
                    int i13 = i4 - (~i12 & ~0 | i12 & 0) - 1;
                    int i14 = -data.length;
                    int i15 = i13 & i14;
                    data[i15 + (i13 ^ i14 | i15)] >>= (byte) i7;
                    i7 <<= 5;
                    int i16 = i8 & ~0x58 | ~i8 & 0x58;
                    int i17 = -(-((i8 & 0x58) << 1));
                    i8 = ((i16 | i17) << 1) - (i17 ^ i16);
                }
                // index is set to counter + 65 after each inner pass, but the outer step below
                // overwrites it before the next byte is read, so these values never reach a branch
                // test.
                int i12 = i9 & 0x41;
                int i13 = ((i9 ^ 0x41 | i12) << 1) - ((i9 | 0x41) & ~i12);
                index = i13 % 128;
                int i14 = i13 % 2;
            }
            // These steps together advance i4 by exactly one: 0 becomes -64, then -65, then -66,
            // then 1. Bytes are visited left to right, and later positions read values already
            // changed by earlier ones, so the visiting order matters.
            i4 -= 64;
            int i9 = i4 - 1;
            int i10 = ~i9 + ((i9 & ~0) << 1);
            i4 = (i10 ^ 0x43) + ((i10 & 0x43) << 1);
            // These steps set index to counter + 29, which the next pass turns into counter =
            // index + 1; with counter 10, index becomes 39 and counter then 40.
            int i11 = counter;
            int i12 = i11 ^ 0x1d;
            int i13 = (i11 & 0x1d | i12) << 1;
            int i14 = -i12;
            int i15 = (i13 & i14) + (i13 | i14);
            index = i15 % 128;
            int i16 = i15 % 2;
        }
        // The steps below reduce to counter = (index + 109) % 128, so the return is taken when
        // index is even, which, since index kept its entry parity, matches the calls whose bytes
        // went through the unsigned-byte path.
        int idx = index;
        int i5 = ((idx | 0x6e) << 1) - (idx ^ 0x6e) - 0 - 1;
        counter = i5 % 128;
        if ((i5 % 2 == 0 ? 20 : 12) != 20) {
            return data;
        }
        try {
            int i6 = 33 / 0;
            return data;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns Object's identity-based hashCode; it is private and referenced only inside encode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
