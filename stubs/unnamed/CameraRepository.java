// Stand-in for CameraX's CameraRepository (camera-core, not served): only the members this code calls.
package unnamed;

import java.util.LinkedHashSet;

public class CameraRepository {
    private final LinkedHashSet<CameraInternal> cameras = new LinkedHashSet<>();

    /** A copy of the cameras found: none, since there is no camera device here. */
    public LinkedHashSet<CameraInternal> cameras() {
        synchronized (cameras) {
            return new LinkedHashSet<>(cameras);
        }
    }
}
