// Stand-in for Hutool's internal MAC base class (library code, not rebuilt):
// only the constructor the library copies in unnamed call; it sets up a javax.crypto.Mac with the key.
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacSigner {
    public final Mac mac;

    public MacSigner(String algorithm, byte[] key) throws InvalidKeyException {
        try {
            this.mac = Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        this.mac.init(new SecretKeySpec(key, algorithm));
    }
}
