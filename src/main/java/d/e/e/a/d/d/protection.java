package d.e.e.a.d.d;

import java.util.Base64;

/**
 * URL-safe Base64 without padding, over bytes: Protection encodes, Receiver decodes.
 */
public final class protection {
    private protection() {
    }

    public static byte[] Protection(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encode(data);
    }

    /**
     * Throws IllegalArgumentException on text that is not URL-safe Base64.
     */
    public static byte[] Receiver(byte[] text) {
        return Base64.getUrlDecoder().decode(text);
    }
}
