package com.welrorel.protection.i;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.model.DebugInformation;

/**
 * Reads the JSON written by TokenWriter.Protection. Both sides must keep the same "token",
 * "expires_in" and "debug_information" names.
 */
public final class TokenParser {
    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB;

    /**
     * Deserializes token JSON into {@link TokenRecord}.
     *
     * @param token JSON token element.
     * @return {@link TokenRecord}
     */
    public static TokenRecord Receiver(d.e.c.JsonObject token) throws d.e.c.JsonException {
        // Counter update only: each result is reduced mod 128, so the stored value stays in
        // -127..127 and never affects the returned token.
        int i = stateB;
        int i1 = (i & 0x19) - ~-(-(i | 0x19)) - 1;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        Option debugKey;
        // debug_information is optional. When it is absent, the no-argument Option.getToken()
        // form is used instead of wrapping a string.
        if (token.has("debug_information")) {
            debugKey = Option.getToken(new DebugInformation(token.getString("debug_information")));
            int i3 = stateA;
            int i4 = (i3 & ~0x47 | ~i3 & 0x47) - ~-(-((i3 & 0x47) << 1)) - 1;
            stateB = i4 % 128;
            int i5 = i4 % 2;
        } else {
            debugKey = Option.getToken();
            int i3 = stateB;
            int i4 = (i3 & 0x7c) + (i3 | 0x7c);
            int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
            stateA = i5 % 128;
            int i6 = i5 % 2;
        }
        // expires_in is narrowed to the int that the receiver holds.
        TokenRecord result = new TokenRecord(token.getString("token"), (int) token.getLong("expires_in"), debugKey);
        int i3 = stateA;
        int i4 = i3 & 5;
        int i5 = ((i3 ^ 5 | i4) << 1) - ((i3 | 5) & ~i4);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }
}
