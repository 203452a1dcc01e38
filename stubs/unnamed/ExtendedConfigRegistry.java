// Stand-in for CameraX's ExtendedCameraConfigProviderStore (camera-core, not served): only the members this code calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtendedConfigRegistry {
    public static final Object LOCK = new Object();
    /** Extended camera config providers by filter id; guarded by LOCK. */
    public static final Map<Object, ExtendedConfig> ENTRIES = new HashMap<>();

    private ExtendedConfigRegistry() {
    }
}
