// Stand-in for media3's ExoMediaDrm (key part), as the copied DummyExoMediaDrm in CacheHelper implements it:
// only the members it overrides.
package unnamed;

import java.util.HashMap;
import java.util.List;

public interface DrmKeyManager {
    KeyRequest getKeyRequest(byte[] scope, List<?> schemeDatas, int keyType, HashMap<?, ?> optionalParameters);

    byte[] provideKeyResponse(byte[] scope, byte[] response);

    void restoreKeys(byte[] sessionId, byte[] keySetId);
}
