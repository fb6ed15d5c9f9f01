package d.e.a.a.c;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.macs.Poly1305;

/**
 * Poly1305 with a one-time 32-byte key and a 16-byte tag; hands on to BouncyCastle.
 */
public class BuildConfig {
    private final Poly1305 mac = new Poly1305();

    public void Protection(CipherParameters key) {
        mac.init(key);
    }

    public void getToken(byte[] in, int off, int len) {
        mac.update(in, off, len);
    }

    public void getToken(byte[] out, int outOff) {
        mac.doFinal(out, outOff);
    }
}
