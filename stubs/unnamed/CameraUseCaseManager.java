// Stand-in for CameraX's LifecycleCameraRepository (camera-lifecycle, not served): the lifecycle cameras by owner and camera; only the members this code calls.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CameraUseCaseManager {
    public final Object lock = new Object();
    /** The lifecycle cameras by owner and camera key; guarded by lock. */
    public final Map<UseCaseBindingActivity, CachedCameraController> cameras = new HashMap<>();

    public CachedCameraController create(LifecycleOwner owner, CameraSessionParams adapter, CameraFeatureSet featureSet) {
        UseCaseBindingActivity key = new UseCaseBindingActivity(System.identityHashCode(owner), CameraKeys.forInfo(adapter.primaryInfo, adapter.secondaryInfo));
        synchronized (lock) {
            if (cameras.get(key) != null) {
                throw new IllegalArgumentException("LifecycleCamera already exists for the given LifecycleOwner and set of cameras");
            }
            CachedCameraController camera = new CachedCameraController(owner, adapter);
            cameras.put(key, camera);
            return camera;
        }
    }

    public void remove(CachedCameraController camera) {
        synchronized (lock) {
            Iterator<CachedCameraController> iterator = cameras.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == camera) {
                    iterator.remove();
                }
            }
        }
    }

    /** Attaches the binding's use cases to the camera. */
    public void bind(CachedCameraController camera, UseCaseBinding binding, CameraFrame frame) {
        synchronized (lock) {
            synchronized (camera.lock) {
                camera.adapter.addUseCases(binding.useCases);
            }
        }
    }

    /** Detaches every use case from the cameras under the given keys. */
    public void unbindAll(Set<?> keys) {
        synchronized (lock) {
            for (Object key : keys) {
                CachedCameraController camera = cameras.get(key);
                if (camera != null) {
                    synchronized (camera.lock) {
                        camera.adapter.removeUseCases();
                    }
                }
            }
        }
    }
}
