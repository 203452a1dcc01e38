// Stand-in for CameraX core's SurfaceRequest: a camera's request for a Surface of a given size.
package unnamed;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class SurfaceRequest2 {
    public final Size resolution;
    public final DeferrableSurface surfaceSession = new DeferrableSurface();
    /** Completed when the request is invalidated. */
    public final CompleterHandle completer = new CompleterHandle();
    public Surface surface;
    private Executor resultExecutor;
    private Consumer<Object> resultListener;

    public SurfaceRequest2(Size resolution) {
        this.resolution = resolution;
    }

    /** Hands the surface to the camera; resultListener hears when the camera stops using it. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Object> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /**
     * CameraX's willNotProvideSurface: ends a request that got no surface. True when this call ended
     * it; false when a surface was already provided or the request had ended.
     */
    public boolean isCompleted() {
        if (surface != null || surfaceSession.c) {
            return false;
        }
        surfaceSession.close();
        return true;
    }

    public void invalidate() {
        release();
    }

    /** The camera no longer draws into the surface. */
    public void release() {
        surfaceSession.close();
        Consumer<Object> listener = resultListener;
        resultListener = null;
        if (listener != null) {
            resultExecutor.execute(() -> listener.accept(surface));
        }
    }
}
