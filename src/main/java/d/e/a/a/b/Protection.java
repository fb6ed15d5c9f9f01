package d.e.a.a.b;

/**
 * A secret key for the cipher and the MAC.
 */
public class Protection extends org.bouncycastle.crypto.params.KeyParameter {
    public Protection(byte[] key) {
        super(key);
    }
}
