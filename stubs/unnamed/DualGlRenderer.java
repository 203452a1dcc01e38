// Stand-in for CameraX's DualOpenGlRenderer: texture names and the output surfaces it draws to.
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class DualGlRenderer {
    public final Object a = new Object();
    public final Object c = "DualOpenGlRenderer";
    /** Texture names of the primary and secondary input. */
    public int n = 1;
    public int o = 2;
    public final List<Surface> outputs = new ArrayList<>();

    public void g(Surface surface) {
        outputs.add(surface);
    }
}
