package d.e.a.a.e;

import org.bouncycastle.crypto.CipherParameters;

/**
 * A stream cipher: BuildConfig sets key and nonce, Receiver XORs len bytes of in with the
 * keystream into out at outOff.
 */
public interface Receiver {
    void BuildConfig(CipherParameters params);

    void Receiver(byte[] in, int len, byte[] out, int outOff);
}
