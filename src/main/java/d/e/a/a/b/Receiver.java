package d.e.a.a.b;

import org.bouncycastle.crypto.CipherParameters;

/**
 * A key with its nonce.
 */
public class Receiver extends org.bouncycastle.crypto.params.ParametersWithIV {
    public Receiver(CipherParameters key, byte[] nonce) {
        super(key, nonce);
    }
}
