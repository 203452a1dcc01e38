// Stand-in for CameraX core's SurfaceRequest as a surface processor sees it: size, primary or secondary input, and provideSurface.
package unnamed;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class ProcessorSurfaceRequest {
    public final Size b;
    /** Primary (preview) input. */
    public final boolean e;
    public Surface surface;

    public ProcessorSurfaceRequest(Size size, boolean primary) {
        this.b = size;
        this.e = primary;
    }

    public void a(Surface surface, Executor executor, Consumer<Object> resultListener) {
        this.surface = surface;
    }
}
