// Stand-in for the CameraX callback that frees a provided surface and its texture once the camera is done with them.
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.core.util.Consumer;

public class SurfaceReleaser implements Consumer<Object> {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;
    public final int kind;

    public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture, int kind) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        this.surface.release();
        this.surfaceTexture.release();
    }
}
