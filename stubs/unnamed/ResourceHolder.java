// Stand-in for CameraX's internal resource registry: keeps the release actions registered per kind.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResourceHolder {
    public final List<Object[]> resources = new ArrayList<>();

    public void register(ResourceKind kind, Runnable release) {
        resources.add(new Object[]{kind, release});
    }
}
