/*
 * Holds a string, an int and an optional DebugInformation, with equality and hashing over all
 * three fields, and serializes a ProtectionState into one org.json.JSONArray through TokenBuilder.
 * The serializer and the equality methods do not call each other. protection, equals and hashCode
 * each derive a value from the static counters stateA and stateB, which all instances share, and
 * each branches on that value's parity.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.f.JsonObjectBuilder;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.j.FlagWord;
import com.welrorel.protection.model.DebugInformation;

public final class TokenRecord {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * ChallengeRequestSerializer writes this string as "old_token", and equals compares it with
     * String.equals.
     */
    public String getToken_2;
    /**
     * equals compares this int first, and hashCode folds it in second.
     */
    public int Protection;
    /**
     * Option.equals and Option.hashCode of this field take part in both equality and hashing.
     */
    public Option<DebugInformation> protection;

    public TokenRecord() {
    }

    public TokenRecord(String str, int i, Option<DebugInformation> valueof) {
        this.getToken_2 = str;
        this.Protection = i;
        this.protection = valueof;
    }

    /**
     * Flattens view into one org.json.JSONArray: the getToken and Protection ints, a flag int,
     * setContentView, the values entries, the mapped valueOf collection, the ProtectionException
     * value and NetworkFailureException.
     */
    public static org.json.JSONArray protection(com.welrorel.protection.j.ProtectionState view) {
        // i2 reduces to stateA + 81, which is stored modulo 128 in stateB.
        int i = stateA;
        int i1 = i & 81;
        int i2 = ((i | 81) & ~i1) - ~-(-(i1 << 1)) - 1;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // The flag builder pairs bits 1, 2 and 4 with view.enabled, view.active and
        // view.locked. Distinct powers of two keep the flags from overlapping.
        // org.json.JSONArray::new supplies a fresh instance as the alternative to the mapped
        // collection.
        org.json.JSONArray buildConfig = com.welrorel.protection.j.TokenBuilder.create().addInteger(Integer.valueOf(view.id)).addInteger(Integer.valueOf(view.level)).addInteger(Integer.valueOf(FlagWord.getToken().Receiver(1, view.enabled).Receiver(2, view.active).Receiver(4, view.locked).getToken().Protection)).addString(view.label).addToken(JsonObjectBuilder.BuildConfig().protection(view.extras.entrySet()).getToken()).addConfig((org.json.JSONArray) view.items.Receiver(collection -> {
            int i7 = stateA + 68;
            int i8 = (i7 & ~0) + (i7 | 0xffffffff);
            stateB = i8 % 128;
            int i9 = i8 % 2;
            // Each element goes through ProtectionException.Protection, so an element that throws
            // d.e.c.JsonException becomes an empty entry rather than stopping the whole list.
            org.json.JSONArray items = com.welrorel.protection.j.TokenBuilder.create().addConfigs(MappedIterable.BuildConfig(NetworkInterfaceSerializer::Protection, collection)).getConfig();
            // i11 equals stateA + 77; with stateA at 1 it is 78, which is even, so items is
            // returned at once.
            int i10 = stateA + 78;
            int i11 = (i10 & ~0) + (i10 | 0xffffffff);
            stateB = i11 % 128;
            if (i11 % 2 == 0) {
                return items;
            }
            int i12 = 63 / 0;
            return items;
        }).Receiver((Getter<org.json.JSONArray>) org.json.JSONArray::new)).addString(view.tags.Receiver()).addString(view.errorMessage).getConfig();
        // i6 reduces to stateA + 29; with stateA at 1 it is 30, which is even, so the built array
        // is returned.
        int i4 = stateA;
        int i5 = i4 & 29;
        int i6 = ((i4 ^ 29 | i5) << 1) - ((i4 | 29) & ~i5);
        stateB = i6 % 128;
        if (i6 % 2 == 0) {
            return buildConfig;
        }
        throw null;
    }

    @Override
    public final boolean equals(final Object obj) {
        // i2 reduces to stateB + 71; with stateB at 0 it is 71, which is odd, so the comparison
        // path runs.
        int i = stateB;
        int i1 = i & 71;
        boolean z = true;
        int i2 = (~i1 & (i | 71)) + (i1 << 1);
        int i3 = i2 % 128;
        stateA = i3;
        if (i2 % 2 != 0) {
            if (this != obj) {
                differs: {
                    if (obj != null) {
                        int i4 = (i ^ 22) + ((i & 22) << 1);
                        int i5 = ~i4 + ((i4 & ~0) << 1);
                        stateA = i5 % 128;
                        if (i5 % 2 == 0) {
                            int i6 = 32 / 0;
                            if (getClass() != obj.getClass()) {
                                break differs;
                            }
                        } else if (getClass() != obj.getClass()) {
                            break differs;
                        }
                        TokenRecord receiver = (TokenRecord) obj;
                        // The int check comes before the string and Option comparisons, so records
                        // whose ints differ return false without touching the other fields.
                        if (this.Protection != receiver.Protection) {
                            int i6 = stateB;
                            int i7 = i6 + 16;
                            int i8 = ~i7 + ((i7 & ~0) << 1);
                            stateA = i8 % 128;
                            int i9 = i8 % 2;
                            int i10 = i6 + 107 - 1 - 0 - 1;
                            stateA = i10 % 128;
                            if (i10 % 2 != 0) {
                                return false;
                            }
                            throw null;
                        }
                        // this.getToken_2 is dereferenced here, so it must not be null once a
                        // same-class object reaches this point.
                        if (!this.getToken_2.equals(receiver.getToken_2)) {
                            int i6 = stateB;
                            int i7 = (i6 & ~37 | ~i6 & 37) - ~((i6 & 37) << 1) - 1;
                            stateA = i7 % 128;
                            int i8 = i7 % 2;
                            return false;
                        }
                        boolean equals = this.protection.equals(receiver.protection);
                        int i6 = stateB;
                        int i7 = (i6 ^ 111 | i6 & 111) << 1;
                        int i8 = -(~i6 & 111 | i6 & ~111);
                        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                        stateA = i9 % 128;
                        int i10 = i9 % 2;
                        return equals;
                    }
                }
                int i4 = stateA;
                int i5 = ((i4 ^ 117 | i4 & 117) << 1) - (~i4 & 117 | i4 & ~117);
                stateB = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 10 / 0;
                    return false;
                }
                return false;
            }
            // This is the identity case, where i6 equals i3 + 27; with i3 at 71 it is 98, which is
            // even, so z (true) is returned.
            int i4 = i3 & 27;
            int i5 = -(-(i3 ^ 27 | i4));
            int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
            stateB = i6 % 128;
            return i6 % 2 != 0 ? false : z;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        // i3 reduces to stateB + 49; with stateB at 0 it is 49, which is odd, so the second branch
        // runs.
        int i = stateB;
        int i1 = i & 49;
        int i2 = -(-(i | 49));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateA = i3 % 128;
        int result;
        if (i3 % 2 == 0) {
            int i5 = this.getToken_2.hashCode() << 71;
            int i6 = -this.Protection;
            int i7 = i5 & i6;
            int i8 = -(-(i5 ^ i6 | i7));
            result = ((i7 ^ i8) + ((i8 & i7) << 1)) * 86 >>> this.protection.hashCode();
        } else {
            // The bit steps reduce to (getToken_2.hashCode() * 31 + Protection) * 31 +
            // protection.hashCode(). For example, "a" (hash 97), 2 and a protection hash of 0 give
            // 97 * 31 = 3007, plus 2 is 3009, times 31 is 93279, so the result is 93279. Fields
            // that equals treats as equal therefore give the same hash here.
            int i5 = this.getToken_2.hashCode() * 31;
            int i6 = this.Protection;
            int i7 = i5 & i6;
            int i8 = (((i5 | i6) & ~i7) + (i7 << 1)) * 31;
            int hashCode = this.protection.hashCode();
            int i9 = i8 & hashCode;
            result = ((i8 | hashCode) & ~i9) - ~-(-(i9 << 1)) - 1;
        }
        int i5 = stateA;
        int i6 = i5 & 75;
        int i7 = i6 - ~(i5 ^ 75 | i6) - 1;
        stateB = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }
}
