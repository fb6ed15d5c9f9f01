package com.welrorel.protection.i;

import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.j.FlagWord;

import java.util.Collections;

public final class BuildConfig {

    // Opaque-predicate counters.
    private static int stateA = 1;
    private static int stateB = 0;
    public Option<TokenRecord> Receiver;

    public BuildConfig() {
    }

    public BuildConfig(Option<TokenRecord> source) {
        this.Receiver = source;
    }

    public static org.json.JSONArray Protection(com.welrorel.protection.d.TokenDigest token) {
        int i = stateB + 117;
        stateA = i % 128;
        int i1 = i % 2;
        Option token2 = token.extra.Receiver(CookieRequest::Protection);
        org.json.JSONArray buildConfig = com.welrorel.protection.j.TokenBuilder.create().addInteger(Integer.valueOf(FlagWord.getToken().Receiver(1, token.secure).Receiver(128, token.locked).Receiver(2, token.debug).Receiver(4, token.registered).Receiver(8, token.cached).Receiver(16, token.verified).Receiver(64, token.active).Receiver(32, token.strict).getToken().Protection)).addConfig(com.welrorel.protection.j.TokenBuilder.create().addStrings((Iterable) token.items.Receiver(iterable -> {
            int i6 = stateA;
            int i7 = ((i6 | 123) << 1) - (i6 ^ 123);
            stateB = i7 % 128;
            if (i7 % 2 == 0) {
                return MappedIterable.BuildConfig(item -> {
                    int i8 = stateB + 60 - 1;
                    stateA = i8 % 128;
                    int i9 = i8 % 2;
                    String key = item.text;
                    int i10 = stateA;
                    int i11 = i10 & 93;
                    int i12 = ((i10 | 93) & ~i11) + (i11 << 1);
                    stateB = i12 % 128;
                    if (i12 % 2 == 0) {
                        return key;
                    }
                    throw null;
                }, iterable);
            }
            MappedIterable.BuildConfig(item -> {
                int i8 = stateB + 60 - 1;
                stateA = i8 % 128;
                int i9 = i8 % 2;
                String key = item.text;
                int i10 = stateA;
                int i11 = i10 & 93;
                int i12 = ((i10 | 93) & ~i11) + (i11 << 1);
                stateB = i12 % 128;
                if (i12 % 2 == 0) {
                    return key;
                }
                throw null;
            }, iterable);
            throw null;
        }).Receiver(Collections.emptySet())).getConfig()).addString(token.title.Receiver()).addInteger(Integer.valueOf(token.count)).addString(token.label.Receiver()).addConfig(StackFrameSerializer.BuildConfig(token.entries)).addInteger(token.index.Receiver()).addString(token.name.Receiver()).addLong(token.timeout.Receiver()).addLong(token.maxSize.Receiver()).addString(token.prefix.Receiver()).addString(token.locale.toString()).addToken((d.e.c.JsonObject) token2.Receiver()).getConfig();
        int i2 = stateB;
        int i3 = i2 & 1;
        int i4 = (i2 ^ 1 | i3) << 1;
        int i5 = -((i2 | 1) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateA = i6 % 128;
        if (i6 % 2 != 0) {
            return buildConfig;
        }
        throw null;
    }

    @Override
    public final boolean equals(final Object obj) {
        int i = stateA;
        int i1 = ((i | 100) << 1) - (i ^ 100) - 1;
        int i2 = i1 % 128;
        stateB = i2;
        int i3 = i1 % 2;
        same: {
            if (i3 == 0) {
                if (this == obj) {
                    break same;
                }
            } else {
                int i4 = 46 / 0;
                if (this == obj) {
                    break same;
                }
            }
            if (obj != null) {
                int i5 = ((i ^ 113 | i & 113) << 1) - (~i & 113 | i & ~113);
                stateB = i5 % 128;
                int i6 = i5 % 2;
                if (getClass() == obj.getClass()) {
                    BuildConfig buildConfig = (BuildConfig) obj;
                    boolean equals = this.Receiver.equals(buildConfig.Receiver);
                    int i7 = stateA;
                    int i8 = ((i7 | 88) << 1) - (i7 ^ 88) - 0 - 1;
                    stateB = i8 % 128;
                    int i9 = i8 % 2;
                    return equals;
                }
            }
            int i5 = stateA;
            int i6 = i5 & 11;
            int i7 = i5 | 11;
            int i8 = (i6 & i7) + (i7 | i6);
            stateB = i8 % 128;
            if (i8 % 2 == 0) {
                return false;
            }
            throw null;
        }
        int i5 = (i2 ^ 111) + ((i2 & 111) << 1);
        int i6 = i5 % 128;
        stateA = i6;
        boolean z = i5 % 2 != 0;
        int i7 = i6 ^ 111;
        int i8 = ((i6 & 111 | i7) << 1) - ~-i7 - 1;
        stateB = i8 % 128;
        int i9 = i8 % 2;
        return z;
    }

    @Override
    public final int hashCode() {
        int i = stateA;
        int i2 = i ^ 9;
        int i3 = -(-((i & 9) << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int hashCode = this.Receiver.hashCode();
            int i5 = stateB;
            int i6 = i5 & 23;
            int i7 = (i5 ^ 23 | i6) << 1;
            int i8 = -((i5 | 23) & ~i6);
            int i9 = (i7 & i8) + (i8 | i7);
            stateA = i9 % 128;
            int i10 = i9 % 2;
            return hashCode;
        }
        this.Receiver.hashCode();
        throw null;
    }
}
