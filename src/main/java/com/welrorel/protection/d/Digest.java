package com.welrorel.protection.d;

import com.welrorel.protection.functional.Transformer;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digests the library takes; as a mapper it digests a byte array.
 */
public enum Digest implements Transformer<byte[], byte[]> {
    MD5("MD5"),
    SHA1("SHA-1");

    private final String algorithm;

    Digest(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * A new digest each call, since MessageDigest is not thread-safe.
     */
    public MessageDigest getToken() {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] BuildConfig(byte[] data) {
        return getToken().digest(data);
    }

    /**
     * Reads the stream to its end.
     */
    public byte[] BuildConfig(InputStream in) throws IOException {
        MessageDigest digest = getToken();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            digest.update(buffer, 0, n);
        }
        return digest.digest();
    }

    @Override
    public byte[] apply(byte[] data) {
        return BuildConfig(data);
    }
}
