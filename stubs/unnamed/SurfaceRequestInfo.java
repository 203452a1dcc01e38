// Stand-in for CameraX's SurfaceRequest as a SurfaceProvider receives it: only the members this code calls.
package unnamed;

import android.util.Size;
import android.view.Surface;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public class SurfaceRequestInfo {
    public Size resolution;
    public Surface surface;
    public Executor releaseExecutor;
    public Consumer<Object> releaseCallback;

    public void provideSurface(Surface surface, Executor executor, Consumer<Object> releaseCallback) {
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseCallback = releaseCallback;
    }
}
