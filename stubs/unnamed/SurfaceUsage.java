// Stand-in for CameraX's DeferrableSurfaces.incrementAll: counts a use of each surface; a closed one throws.
package unnamed;

import java.util.List;

public final class SurfaceUsage {
    private SurfaceUsage() {
    }

    public static void incrementAll(List surfaces) throws SurfaceClosedError {
        for (Object item : surfaces) {
            SurfaceSource source = (SurfaceSource) item;
            if (source.closed) {
                throw new SurfaceClosedError("Surface closed", source);
            }
        }
    }
}
