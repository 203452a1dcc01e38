// Stand-in for CameraX's SurfaceRequest: only the members this code calls.
package unnamed;

import android.util.Size;
import android.view.Surface;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public class SurfaceRequestHandle {
    public Size resolution;
    public Executor listenerExecutor;
    public Consumer<Object> listener;
    public Surface surface;
    public Executor releaseExecutor;
    public Consumer<Object> releaseCallback;

    public void addListener(Executor executor, Consumer<Object> listener) {
        this.listenerExecutor = executor;
        this.listener = listener;
    }

    /**
     * Only stores these values, whereas CameraX tells the callback at once when the request was
     * already cancelled or provided.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Object> releaseCallback) {
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseCallback = releaseCallback;
    }
}
