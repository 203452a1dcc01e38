// Stand-in for CameraX's CameraRepository (cameras in use and the future of their release): only the members this code calls.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Set<Object> active = new HashSet<>();
    public CompleterHandle releaseCompleter;
    public Object releaseFuture;
}
