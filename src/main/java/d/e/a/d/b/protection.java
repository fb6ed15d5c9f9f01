package d.e.a.d.b;

/**
 * Lower-case hexadecimal text of bytes.
 */
public final class protection {
    private protection() {
    }

    public static String Receiver(byte[] bytes) {
        return org.bouncycastle.util.encoders.Hex.toHexString(bytes);
    }
}
