// Stand-in for CameraX's LifecycleCamera (camera-lifecycle, not served): a lifecycle owner's camera and its use cases; only the members this code calls.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public class CachedCameraController {
    public final Object lock = new Object();
    public final CameraSessionParams adapter;
    private final LifecycleOwner owner;

    public CachedCameraController(LifecycleOwner owner, CameraSessionParams adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public LifecycleOwner lifecycleOwner() {
        synchronized (lock) {
            return owner;
        }
    }
}
