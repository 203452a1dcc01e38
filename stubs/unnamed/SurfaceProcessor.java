// Stand-in for CameraX's DualSurfaceProcessor: GL renderer, its executor and handler, and the surfaces in use.
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    /** Input surfaces in use. */
    public int i0;
    public final DualGlRenderer X = new DualGlRenderer();
    public final Handler h0 = new Handler(Looper.getMainLooper());
    public final Executor Z = h0::post;
    public SurfaceTexture m0;
    public SurfaceTexture n0;
    public final Map<Object, Object> l0 = new LinkedHashMap<>();

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        surfaceTexture.updateTexImage();
    }
}
