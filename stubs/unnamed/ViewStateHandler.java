// Stand-in for CameraX's DefaultSurfaceProcessor: only the members this code calls.
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViewStateHandler implements SurfaceTexture.OnFrameAvailableListener {
    public SerialExecutor executor;
    public GlRenderer renderer;
    public Handler frameHandler;
    public final Map<SurfaceOutput, Surface> outputSurfaces = new LinkedHashMap<>();
    /** Input surfaces provided and not yet released. */
    public int pendingCount;
    /** False once the processor has been released. */
    public boolean isActive = true;
    /** Timestamp of the last input frame. */
    public long lastFrameTimestamp;

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.lastFrameTimestamp = surfaceTexture.getTimestamp();
    }
}
