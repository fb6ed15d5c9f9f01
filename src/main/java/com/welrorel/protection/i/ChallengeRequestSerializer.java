/*
 * Builds a challenge-request JSON object from a manifest and a BuildConfig. "application_manifest"
 * comes from the manifest's text, and the lambda adds "old_token" from the getToken_2 of the
 * record that the Option passes to it.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.f.JsonObjectBuilder;
import com.welrorel.protection.model.ApplicationManifest;

public final class ChallengeRequestSerializer {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Builds a d.e.c.JsonObject holding "application_manifest" from values.Receiver, plus
     * "old_token" from whatever receiver buildConfig.Receiver passes to the lambda.
     */
    public static d.e.c.JsonObject BuildConfig(ApplicationManifest applicationManifest, BuildConfig buildConfig) {
        // i1 works out to stateA + 105; with the initial stateA of 1 it is 106, which is even, so
        // the odd test further down is not taken and the built object is returned.
        int i = stateA + 106;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        stateB = i1 % 128;
        // The lambda below captures this builder, so both keys go into the same object that
        // getToken returns.
        JsonObjectBuilder builder = JsonObjectBuilder.BuildConfig().protection("application_manifest", applicationManifest.text);
        buildConfig.Receiver.Receiver(receiver -> {
            int state = stateA;
            int i6 = (state & ~45 | ~state & 45) + ((state & 45) << 1);
            stateB = i6 % 128;
            int i7 = i6 % 2 == 0 ? 0 : 1;
            builder.protection("old_token", receiver.getToken_2);
            if (i7 != 0) {
                int i8 = 9 / 0;
            }
        });
        d.e.c.JsonObject token = builder.getToken();
        if (i1 % 2 != 0) {
            throw null;
        }
        int i2 = stateA;
        int i3 = i2 & 111;
        int i4 = i2 ^ 111 | i3;
        int i5 = (i3 & i4) + (i4 | i3);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return token;
    }
}
