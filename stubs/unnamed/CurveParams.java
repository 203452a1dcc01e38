// Stand-in for Hutool's internal SM2 curve-parameter helper (library code, not rebuilt): only the member the
// library copies in unnamed call; builds BouncyCastle domain parameters from the named curve.
package unnamed;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;

public final class CurveParams {
    public static ECDomainParameters from(X9ECParameters parameters) {
        return new ECDomainParameters(parameters);
    }
}
