/*
 * Wraps a JSON serializer so that each applied value is serialized, encrypted with XSalsa20 under
 * a fixed class-wide key and a fresh random nonce, authenticated with Poly1305, and returned as
 * SealedText. apply drives the path: it calls the serializer, then encrypt, which draws the nonce
 * and calls seal, and finally ChallengeResult.toText behind a "1." prefix.
 */
package com.welrorel.protection.i;

import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.j.Charsets;
import com.welrorel.protection.model.SealedText;

import org.bouncycastle.crypto.StreamCipher;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.security.SecureRandom;

public final class Sealer<T> implements Transformer {
    // Opaque-predicate counters.
    private static int stateB;
    /**
     * Converted once in the static block from a literal through ChallengeResult.toBytes and shared
     * by every instance; XSalsa20 needs it to be 32 bytes.
     */
    private static final byte[] KEY;
    private static int stateA;
    /**
     * Each instance owns its generator, so every call to encrypt draws a new nonce.
     */
    private final SecureRandom random = new SecureRandom();
    private final Transformer<T, d.e.c.JsonObject> serializer;

    static {
        stateA = 1;
        KEY = ProtectedResponse.applyOrThrow(com.welrorel.protection.a.ChallengeResult::toBytes,
                "KvF9MwCVnBmupHlMlrYm053D-7aJtPJZZJrusvFCvnI");
        int state = stateB;
        int i = state & 0x3b;
        int i1 = (state | 0x3b) & ~i;
        int i2 = -(-(i << 1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    private Sealer(Transformer<T, d.e.c.JsonObject> serializer) {
        this.serializer = serializer;
    }

    public static <T> Transformer<T, SealedText<T>> Receiver(Transformer<T, d.e.c.JsonObject> serializer) {
        Sealer wrapper = new Sealer<>(serializer);
        // The counter step is stateB + 95, so with stateB 0, stateA becomes 95.
        int i = stateB + 97 - 1;
        int i1 = ~i + ((i & ~0) << 1);
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return wrapper;
    }

    private byte[] encrypt(String str) {
        int i = stateA;
        // This is stateA + 57. With stateA 95 the sum is 152, stateB becomes 24, and the even sum
        // takes the 24-byte nonce branch that XSalsa20 takes.
        int i1 = (i ^ 0x3a) + ((i & 0x3a) << 1) - 1;
        stateB = i1 % 128;
        byte[] bytes;
        if ((i1 % 2 != 0 ? 55 : 11) != 11) {
            byte[] nonce = new byte[40];
            this.random.nextBytes(nonce);
            bytes = seal(str.getBytes(Charsets.protection), nonce);
        } else {
            byte[] nonce = new byte[24];
            this.random.nextBytes(nonce);
            bytes = seal(str.getBytes(Charsets.protection), nonce);
        }
        int i2 = stateA;
        // This is stateA + 11; an even sum returns the sealed bytes, and an odd one throws a
        // NullPointerException.
        int i3 = (i2 ^ 0xb) - ~-(-((0xb & i2) << 1)) - 1;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 50 : 28) == 28) {
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Encrypts with a stream cipher keyed by {@link #KEY} and the nonce, then authenticates the
     * ciphertext with a MAC keyed by the first 32 keystream bytes.
     * Output layout: nonce (24 bytes) | tag (16 bytes) | ciphertext.
     */
    private static byte[] seal(byte[] plain, byte[] nonce) {
        StreamCipher cipher = new XSalsa20Engine();
        cipher.init(true, new ParametersWithIV(new KeyParameter(KEY), nonce));
        byte[] macKey = new byte[32];
        // Encrypting 32 zero bytes yields the first 32 keystream bytes as the one-time Poly1305
        // key and moves the cipher past them, the same steps as NaCl's secretbox.
        cipher.processBytes(macKey, 0, 32, macKey, 0);
        // The expression equals 40 + plain.length: a 10-byte input gives a 50-byte array, with the
        // tag at 24 to 39 and the ciphertext at 40 to 49.
        byte[] out = new byte[40 - ~-(-plain.length) - 1];
        cipher.processBytes(plain, 0, plain.length, out, 40);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(out, 40, plain.length);
        mac.doFinal(out, 24);
        System.arraycopy(nonce, 0, out, 0, 24);
        int i2 = stateA + 119 - 1 - 0 - 1;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        return out;
    }

    @Override // com.welrorel.protection.functional.Transformer
    public final Object apply(Object obj) {
        StringBuilder sb = new StringBuilder();
        // The literal "1." prefix comes before the text form of the nonce, tag and ciphertext.
        sb.append("1.");
        sb.append(com.welrorel.protection.a.ChallengeResult.toText(encrypt(this.serializer.apply((T) obj).toString())));
        SealedText result = new SealedText<>(sb.toString());
        int i = stateA + 40 - 1;
        stateB = i % 128;
        int i1 = i % 2;
        return result;
    }
}
