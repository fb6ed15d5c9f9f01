/*
 * Turns a ConfigHolder and a byte array into a Cookie whose text comes from one TokenBuilder
 * chain: the bytes rendered by ChallengeResult.toText, a nested config built from the holder's
 * token and config fields, and the SpanMetrics given at construction as serialized by
 * MetricsSerializer. The SpanMetrics is held for the builder's lifetime, so every token from one
 * instance carries the same serialized metrics.
 */
package com.welrorel.protection.e;

import com.welrorel.protection.functional.BiTransformer;
import com.welrorel.protection.i.MetricsSerializer;
import com.welrorel.protection.i.TokenRecord;
import com.welrorel.protection.j.ConfigHolder;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.model.Cookie;

public final class CookieBuilder implements BiTransformer {
    // Scrambled counters; they carry no data.
    private static int lastState;
    private static int nextState = 1;
    private final SpanMetrics config;

    public CookieBuilder(SpanMetrics protectionVar) {
        this.config = protectionVar;
    }

    @Override
    public final Object apply(Object input, Object data) {
        // The casts throw ClassCastException unless input is a ConfigHolder and data is a byte
        // array.
        ConfigHolder params = (ConfigHolder) input;
        byte[] bytes = (byte[]) data;
        // Builds a new token on every call from the bytes, both params fields and the config.
        Cookie token = new Cookie(com.welrorel.protection.j.TokenBuilder.create()
                .addString(com.welrorel.protection.a.ChallengeResult.toText(bytes))
                .addConfig(com.welrorel.protection.j.TokenBuilder.create()
                        .addConfig(com.welrorel.protection.i.BuildConfig.Protection(params.token))
                        .addConfig(TokenRecord.protection(params.config)).getConfig())
                .addToken(MetricsSerializer.getToken(this.config)).getConfig().toString());
        int i = (lastState + 11) - 1 - 1;
        nextState = i % 128;
        int i2 = i % 2;
        return token;
    }
}
