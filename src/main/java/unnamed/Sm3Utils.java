package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3 helpers from Bouncy Castle.
 */
public abstract class Sm3Utils {

    static {
        // Evaluated once for its side effects when the class is loaded.
        CurveParams.from(GMNamedCurves.getByName("sm2p256v1"));
        new ASN1ObjectIdentifier("1.2.156.10197.1.301");
    }

    /**
     * Returns a digest keyed with the input bytes; the array is passed along as given.
     */
    public static KeyedDigest newSm3Hasher(byte[] input) {
        return new KeyedDigest(new SM3Digest(), input);
    }
}
