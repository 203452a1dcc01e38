// Stand-in for Hutool's internal salted digester (library code, not rebuilt): only the constructor the
// library copies in unnamed call.
package unnamed;

import org.bouncycastle.crypto.Digest;

public class KeyedDigest {
    public final Digest digest;
    public final byte[] salt;

    public KeyedDigest(Digest digest, byte[] salt) {
        this.digest = digest;
        this.salt = salt;
    }
}
