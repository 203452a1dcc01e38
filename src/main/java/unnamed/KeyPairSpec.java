/*
 * Abstract key pair that passes an algorithm name, private key and public key to BaseKeyPair.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class KeyPairSpec extends BaseKeyPair {
    private static final long serialVersionUID = 1L;

    public KeyPairSpec(String algorithm, PrivateKey privateKey, PublicKey publicKey) {
        super(algorithm, privateKey, publicKey);
    }
}
