// Stand-in for CameraX's OpenGlRenderer: only the members this code calls.
package unnamed;

import android.view.Surface;
import java.util.LinkedHashSet;
import java.util.Set;

public class GlRenderer {
    public boolean ready;
    public Object glContext;
    public int textureId;
    public final Set<Surface> outputs = new LinkedHashSet<>();

    public void registerOutput(Surface surface) {
        this.outputs.add(surface);
    }

    public void unregisterOutput(Surface surface) {
        this.outputs.remove(surface);
    }
}
