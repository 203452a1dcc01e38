// Stand-in for the lifecycle observer role of CameraX's LifecycleCamera (library code, not rebuilt).
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleWatcher extends LifecycleObserver {
}
