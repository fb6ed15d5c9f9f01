package d.e.a.a.e;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.XSalsa20Engine;

/**
 * XSalsa20: a 32-byte key and a 24-byte nonce; hands on to BouncyCastle.
 */
public class getToken implements Receiver {
    private final XSalsa20Engine engine = new XSalsa20Engine();

    @Override
    public void BuildConfig(CipherParameters params) {
        engine.init(true, params);
    }

    @Override
    public void Receiver(byte[] in, int len, byte[] out, int outOff) {
        engine.processBytes(in, 0, len, out, outOff);
    }
}
