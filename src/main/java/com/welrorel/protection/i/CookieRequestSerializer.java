package com.welrorel.protection.i;

import com.welrorel.protection.f.JsonObjectBuilder;
import com.welrorel.protection.j.Charsets;
import com.welrorel.protection.model.SealedText;
import com.welrorel.protection.model.TextValue;

public final class CookieRequestSerializer {
    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB;

    /**
     * Serializes {@link CookieRequest} into {@link d.e.c.JsonObject}.
     *
     * @param challengesResponse {@link CookieRequest}
     * @return JSON token element.
     */
    public static d.e.c.JsonObject protection(CookieRequest challengesResponse) {
        // The answer value is built from this object's text. Its bytes are taken in the
        // Charsets.protection charset, passed through a.BuildConfig.Receiver, and
        // wrapped in model.SealedText, whose text field becomes the JSON value.
        TextValue certificate = challengesResponse.protection;
        // session comes from the text field of the response's Receiver.
        JsonObjectBuilder builder = JsonObjectBuilder.BuildConfig().protection("session", challengesResponse.Receiver.text).protection("answer", new SealedText(com.welrorel.protection.a.ChallengeResult.toText((certificate.text).getBytes(Charsets.protection))).text);
        // The key here is "debug_key", not the "debug_information" used for tokens. It is written
        // only when the callback runs.
        challengesResponse.Protection_2.Receiver(debug -> {
            int i4 = stateB;
            int i5 = i4 ^ 0x3b;
            int i6 = -(-((i4 & 0x3b) << 1));
            int i7 = (i5 & i6) + (i6 | i5);
            stateA = i7 % 128;
            int i8 = i7 % 2;
            builder.protection("debug_key", debug.text);
            int i9 = stateA + 83;
            stateB = i9 % 128;
            if ((i9 % 2 != 0 ? 76 : 16) != 76) {
                return;
            }
            try {
                int i10 = 57 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        });
        d.e.c.JsonObject token = builder.getToken();
        // Counter update only, reduced mod 128. The token is built before this point.
        int i = stateB;
        int i1 = (i ^ 0x39 | i & 0x39) << 1;
        int i2 = -(~i & 0x39 | i & ~0x39);
        int i3 = (i1 & i2) + (i2 | i1);
        stateA = i3 % 128;
        if ((i3 % 2 == 0 ? 40 : 43) == 43) {
            return token;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
