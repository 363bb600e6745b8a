/*
 * Pairs a SecretKey with an IV byte array; only code in the same package can construct one.
 */
package unnamed;

import javax.crypto.SecretKey;

public final class CipherKeyPair {
    public SecretKey key;
    public byte[] iv;

    CipherKeyPair(SecretKey key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
