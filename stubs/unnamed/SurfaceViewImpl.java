// Stand-in for CameraX camera-view's SurfaceViewImplementation.SurfaceRequestCallback: only the members this code calls.
package unnamed;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

public class SurfaceViewImpl {
    public Owner owner;
    public SurfaceRequest2 surfaceRequest;
    public SurfaceRequestConsumer surfaceListener;
    public Size targetSize;
    public Size currentSize;
    public boolean surfaceProvided;
    public boolean needsInvalidate;

    /** Drops the request that was waiting for a surface. */
    public void cancelPreviousRequest() {
        this.surfaceRequest = null;
        this.surfaceProvided = false;
    }

    /** Provides the holder's surface when it is valid and has the requested size. */
    public boolean tryToComplete() {
        if (this.surfaceProvided || this.surfaceRequest == null || this.targetSize == null || !this.targetSize.equals(this.currentSize)) {
            return false;
        }
        Surface surface = this.owner.surfaceView.getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return false;
        }
        this.surfaceRequest.surface = surface;
        this.surfaceProvided = true;
        return true;
    }

    /** The implementation that owns the SurfaceView. */
    public static class Owner {
        public SurfaceView surfaceView;
    }
}
