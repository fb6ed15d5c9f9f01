/*
 * Holds a session, a cookie and an optional debug key as a value type, and separately builds JSON
 * from a ChallengeResult. Protection puts the hex SHA-1 digest of each certificate under
 * "server_certificates" and passes the result's value to "cipher_suite" through its Receiver
 * callback. equals and hashCode use all three instance fields. Every method also steps the static
 * counters stateA and stateB, and the parity of each new value picks the branch that runs.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.d.Digest;
import com.welrorel.protection.f.JsonObjectBuilder;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.model.Cookie;
import com.welrorel.protection.model.DebugKey;
import com.welrorel.protection.model.Session;

import java.security.cert.CertificateEncodingException;

/**
 * Holds the session, answer and debug parts that CookieRequestSerializer.protection turns into JSON.
 */
public final class CookieRequest {
    // Opaque-predicate counters.
    private static int stateA = 1;
    /**
     * Both counters are static, so all instances share them; stateB starts at 0.
     */
    private static int stateB;
    /**
     * Its text field is written as "session" by CookieRequestSerializer.
     */
    public Session Receiver;
    /**
     * Its text is encoded and sealed by CookieRequestSerializer into the "answer" value.
     */
    public Cookie protection;
    /**
     * Its text is written as "debug_key" through the option's Receiver callback.
     */
    public Option<DebugKey> Protection_2;

    /**
     * Leaves all fields null; equals and hashCode call methods on them, so set the fields before
     * using either.
     */
    public CookieRequest() {
    }

    /**
     * Serializes {@link com.welrorel.protection.a.ChallengeResult} into JSON.
     *
     * @param certCollection object containing certificate collection.
     * @return JSON representation in the form of {@link d.e.c.JsonObject}.
     */
    public static d.e.c.JsonObject Protection(com.welrorel.protection.a.ChallengeResult certCollection) {
        // The bit steps add 0x4f to stateB: with stateB 0, i is 0 and i1 is 79, so stateA becomes
        // 79.
        int state = stateB;
        int i = state & 0x4f;
        int i1 = state ^ 0x4f | i;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // SHA-1 digest of each certificate's encoded form
        Iterable iterable = ConcatIterable.Protection(MappedIterable.protection(certificate -> {
            // Adds 71 to stateA for each certificate. With stateA 79 the sum is 150, stateB
            // becomes 22, and the even sum takes the returning branch. An odd sum computes the
            // digest and then throws a NullPointerException.
            int i8 = stateA + 71;
            stateB = i8 % 128;
            if ((i8 % 2 != 0 ? 1 : 0) != 1) {
                // Encodes the certificate, hashes the bytes with SHA-1 and hex-encodes the digest
                // with BouncyCastle's Hex, all inside the Option chain.
                return ((com.welrorel.protection.functional.Result<byte[], ?>) ProtectedResponse.guardAlt(() -> certificate.getEncoded(),
                        CertificateEncodingException.class).get()).toOptional().Receiver(Digest.SHA1)
                        .Receiver(org.bouncycastle.util.encoders.Hex::toHexString);
            }
            ((com.welrorel.protection.functional.Result<byte[], ?>) ProtectedResponse.guardAlt(() -> certificate.getEncoded(),
                    CertificateEncodingException.class).get()).toOptional().Receiver(Digest.SHA1)
                    .Receiver(org.bouncycastle.util.encoders.Hex::toHexString);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }, certCollection.certificates));
        JsonObjectBuilder builder = JsonObjectBuilder.BuildConfig()
                .getToken("server_certificates",
                com.welrorel.protection.j.TokenBuilder.create().addStrings(iterable).getConfig());
        certCollection.value.Receiver(s -> {
            int current = stateB;
            int i8 = current & 0x5f;
            int i9 = -(-(current ^ 0x5f | i8));
            // These steps equal stateB + 95. With stateB 22 the sum is 117, which is odd, so the
            // division below is skipped; an even sum throws ArithmeticException after cipher_suite
            // has already been put.
            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
            stateA = i10 % 128;
            int i11 = i10 % 2 == 0 ? 1 : 0;
            builder.protection("cipher_suite", s);
            if (i11 != 0) {
                try {
                    int i12 = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
        d.e.c.JsonObject json = builder.getToken();
        int state2 = stateB;
        // This adds 25 to stateB; the result does not change the returned object.
        int i4 = state2 & ~0x19 | ~state2 & 0x19;
        int i5 = -(-((state2 & 0x19) << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateA = i6 % 128;
        int i7 = i6 % 2;
        return json;
    }

    public CookieRequest(Session session, Cookie cookie, Option<DebugKey> debugKey) {
        this.Receiver = session;
        this.protection = cookie;
        this.Protection_2 = debugKey;
    }

    @Override
    public final boolean equals(Object o) {
        int i = stateA;
        int i1 = i + 92;
        // (i1 & ~0) + (i1 | -1) is i1 - 1, so stateB becomes (stateA + 91) % 128; with stateA 79
        // that is 42.
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        int i3 = i2 % 128;
        stateB = i3;
        int i4 = i2 % 2;
        int i5 = 1;
        // The same reference returns true before any field is read.
        if ((this == o ? 63 : 59) != 59) {
            int i6 = (i3 & 0x29) - ~-(-(i3 | 0x29)) - 1;
            stateA = i6 % 128;
            int i7 = i6 % 2;
            return true;
        }
        int i6 = 0;
        // A null argument and a differing runtime class both fall through to the final block,
        // which returns false when stateA + 99 is even and otherwise divides by zero.
        if ((o != null ? 78 : 60) != 60) {
            i += 86;
            // i7 is the original stateA plus 85; when it is odd, the method calls o.getClass and
            // then throws a NullPointerException.
            int i7 = i - 0 - 1;
            stateB = i7 % 128;
            if ((i7 % 2 != 0 ? 1 : 0) == 1) {
                o.getClass();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((getClass() != o.getClass() ? 1 : 0) == 0) {
                CookieRequest other = (CookieRequest) o;
                // Fields are compared in the order session, cookie, debug key, and each call needs
                // this object's field to be non-null.
                if ((!Receiver.equals(other.Receiver) ? 0 : 1) != 0) {
                    if ((!protection.equals(other.protection) ? 68 : 44) != 68) {
                        boolean equals = Protection_2.equals(other.Protection_2);
                        int current = stateB;
                        int i8 = (current ^ 0x7a) + ((current & 0x7a) << 1);
                        int i9 = (i8 & ~0) + (i8 | 0xffffffff);
                        stateA = i9 % 128;
                        int i10 = i9 % 2;
                        return equals;
                    }
                    int i8 = stateA;
                    int i9 = i8 & 0x5d;
                    int i10 = -(-(i8 ^ 0x5d | i9));
                    int i11 = (i9 & i10) + (i10 | i9);
                    int i12 = i11 % 128;
                    stateB = i12;
                    boolean z = (i11 % 2 != 0 ? 74 : 26) != 26;
                    int i13 = (i12 & 0x5e) + (i12 | 0x5e);
                    int i14 = ((i13 | 0xffffffff) << 1) - ~i13;
                    stateA = i14 % 128;
                    if ((i14 % 2 == 0 ? 0 : i5) != 0) {
                        return z;
                    }
                    try {
                        ((CookieRequest) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i8 = stateA;
                int i9 = i8 & 0x5b;
                int i10 = i8 | 0x5b;
                int i11 = (i9 & i10) + (i10 | i9);
                int i12 = i11 % 128;
                stateB = i12;
                boolean z = (i11 % 2 != 0 ? 0 : 1) != 1;
                int i13 = ((i12 | 0x3d) << 1) - (i12 ^ 0x3d);
                stateA = i13 % 128;
                if ((i13 % 2 != 0 ? 1 : i6) == 1) {
                    return z;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int i7 = stateA;
        int i8 = (i7 & 0x63) + (i7 | 0x63);
        stateB = i8 % 128;
        if ((i8 % 2 != 0 ? 55 : 35) != 35) {
            try {
                int i9 = 45 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int state = stateB;
        int i = state & 3;
        int i1 = (state | 3) & ~i;
        int i2 = i << 1;
        // These steps add 3 to stateB; with stateB 0, stateA becomes 3 and the odd value picks the
        // else branch.
        int i3 = (i1 & i2) + (i1 | i2);
        stateA = i3 % 128;
        int i4;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            int i5 = Receiver.hashCode() * 84 % protection.hashCode();
            int i6 = i5 & 0x62;
            int i7 = (i5 ^ 0x62 | i6) << 1;
            int i8 = -((i5 | 0x62) & ~i6);
            i4 = (i7 ^ i8) + ((i8 & i7) << 1) >>> Protection_2.hashCode();
        } else {
            // The masked sums reduce to plain additions, giving 31 * (31 * session hash + cookie
            // hash) + debug-key hash; hashes 1, 2 and 3 give 1026.
            int i5 = Receiver.hashCode() * 31;
            int i6 = -(-protection.hashCode());
            int i7 = i5 ^ i6;
            int i8 = -(-((i5 & i6) << 1));
            int i9 = ((i7 & i8) + (i8 | i7)) * 31;
            int hashCode = Protection_2.hashCode();
            int i10 = i9 & hashCode;
            int i11 = -(-(hashCode | i9));
            i4 = ((i11 & i10) << 1) + (i10 ^ i11);
        }
        int state2 = stateB;
        int i5 = (state2 ^ 0x7e) + ((state2 & 0x7e) << 1);
        // ~i5 + 2 * i5 is i5 - 1, so stateA ends as (stateB + 125) % 128, independent of the
        // returned hash.
        int i6 = ~i5 + ((i5 & ~0) << 1);
        stateA = i6 % 128;
        int i7 = i6 % 2;
        return i4;
    }

    /**
     * Returns Object's identity hash, not the field-based value above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
