/*
 * A MacSigner that passes algorithm name and key straight through.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class HmacSigner extends MacSigner {
   public HmacSigner(String algorithm, byte[] key) throws InvalidKeyException {
      super(algorithm, key);
   }
}
