// Stand-in for CameraX's SurfaceOutput: only the members this code calls.
package unnamed;

import android.view.Surface;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

public interface SurfaceOutput {
    Surface getSurface(Executor executor, Consumer<Object> closeListener);

    void close();
}
