// Stand-in for CameraX's DeferrableSurface: a surface that may already be closed.
package unnamed;

import android.view.Surface;

public class SurfaceSource {
    public volatile Surface surface;
    public volatile boolean closed;

    public SurfaceSource(Surface surface) {
        this.surface = surface;
    }
}
