// Stand-in for DefaultSurfaceProcessor's release callback of an input surface: frees the texture and surface.
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.core.util.Consumer;

public class SurfaceReleaseCallback implements Consumer<Object> {
    public final ViewStateHandler handler;
    public final SurfaceRequestHandle request;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseCallback(ViewStateHandler handler, SurfaceRequestHandle request, SurfaceTexture surfaceTexture, Surface surface) {
        this.handler = handler;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        this.handler.pendingCount--;
    }
}
