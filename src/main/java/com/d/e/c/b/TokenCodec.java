package com.d.e.c.b;

import java.io.BufferedInputStream;
import java.io.IOException;

final class TokenCodec {

    /**
     * Rolling 64-bit hash of the string: each step shifts left by 5, folds the bits above
     * bit 26 back in and mixes in the next character. Returns 0 for a null string.
     */
    public static long getToken(String str) {
        if (str == null) {
            return 0L;
        }
        long hash = 0L;
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Shifts bind tighter than ^, so this is (hash << 5) ^ (high bits >> 27) ^ char; for
            // "ab", 97 becomes 3104 ^ 98 = 3138.
            hash = hash << 5 ^ (~0x7ffffffL & hash) >> 27 ^ charAt;
        }
        return hash;
    }

    /**
     * Reads the stream byte by byte while keeping a 30-bit rolling hash of what has been read.
     * Returns the 1-based index of the first key the hash equals, or 0 when the stream ends
     * or a read fails without a match.
     */
    public static int matchKeys(BufferedInputStream stream, long[] keys) {
        long hash = 0L;
        try {
            int read;
            while ((read = stream.read()) != -1) {
                // Masking to 30 bits leaves only the last six bytes in the hash, so keys above 30
                // bits never match.
                hash = (hash << 5 ^ (char) read) & 0x3fffffffL;
                for (int i = 0; i < keys.length; i++) {
                    // The first equal key wins, and the stream stays just past the matching byte.
                    if (hash == keys[i]) {
                        return i + 1;
                    }
                }
            }
        } catch (IOException e) {
            // a failed read is treated as no match
        }
        return 0;
    }
}
