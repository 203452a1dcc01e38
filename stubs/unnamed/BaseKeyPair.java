// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class BaseKeyPair implements Serializable {
    public final String algorithm;
    public final PrivateKey privateKey;
    public final PublicKey publicKey;

    public BaseKeyPair(String algorithm, PrivateKey privateKey, PublicKey publicKey) {
        this.algorithm = algorithm;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
