/*
 * Writes a TokenRecord as a JSON object with "token", "expires_in" and, through the record's
 * optional debug value, "debug_information". The parity of stateA + 71 chooses between two copies
 * of the same build. The even copy returns the object; the odd copy builds it and then throws a
 * NullPointerException.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.f.JsonObjectBuilder;

/**
 * Inverse of TokenParser.Receiver. The key names written here must match the ones read
 * there.
 */
public final class TokenWriter {
    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB;

    /**
     * Serializes {@link TokenRecord} into a token JSON object.
     *
     * @param receiver {@link TokenRecord}
     * @return JSON element of token.
     */
    public static d.e.c.JsonObject Protection(TokenRecord receiver) {
        int i = stateA;
        int i1 = i & 0x47;
        int i2 = -(-(i ^ 0x47 | i1));
        // i1 plus i2 is stateA + 71; with stateA 1 the sum is 72, stateB becomes 72, and the even
        // branch runs.
        int i3 = (i1 & i2) + (i2 | i1);
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 8 : 14) == 14) {
            JsonObjectBuilder builder = JsonObjectBuilder.BuildConfig()
                    .protection("token", receiver.getToken_2)
                    .getToken("expires_in", Integer.valueOf(receiver.Protection));
            // The debug value is added after token and expires_in, through the option's Receiver
            // callback.
            receiver.protection.Receiver(debug -> {
                int current = stateB;
                int i4 = current & 0x73;
                int i5 = (current | 0x73) & ~i4;
                int i6 = -(-(i4 << 1));
                // i5 + i6 equals stateB + 115; with stateB 72 that is 187, so stateA becomes 59.
                int i7 = (i5 & i6) + (i5 | i6);
                stateA = i7 % 128;
                int i8 = i7 % 2;
                // The value written is the debug object's text field, not the object itself.
                builder.protection("debug_information", debug.text);
                int i9 = stateA;
                // This is stateA + 95; with stateA 59 the sum 154 is even, stateB becomes 26, and
                // the callback returns normally.
                int i10 = ((i9 ^ 0x5f | i9 & 0x5f) << 1) - (~i9 & 0x5f | i9 & ~0x5f);
                stateB = i10 % 128;
                if ((i10 % 2 != 0 ? 75 : 70) != 75) {
                    return;
                }
                try {
                    ((TokenWriter) null).superHashCode();
                    throw null;
                } catch (Throwable e1) {
                    throw e1;
                }
            });
            // Only this copy returns the built object.
            return builder.getToken();
        }
        JsonObjectBuilder builder = JsonObjectBuilder.BuildConfig()
                .protection("token", receiver.getToken_2).getToken("expires_in", Integer.valueOf(receiver.Protection));
        receiver.protection.Receiver(debug -> {
            int current = stateB;
            int i4 = current & 0x73;
            int i5 = (current | 0x73) & ~i4;
            int i6 = -(-(i4 << 1));
            int i7 = (i5 & i6) + (i5 | i6);
            stateA = i7 % 128;
            int i8 = i7 % 2;
            builder.protection("debug_information", debug.text);
            int i9 = stateA;
            int i10 = ((i9 ^ 0x5f | i9 & 0x5f) << 1) - (~i9 & 0x5f | i9 & ~0x5f);
            stateB = i10 % 128;
            if ((i10 % 2 != 0 ? 75 : 70) != 75) {
                return;
            }
            try {
                ((TokenWriter) null).superHashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        });
        builder.getToken();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
