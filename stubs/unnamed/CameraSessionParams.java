// Stand-in for CameraX's CameraUseCaseAdapter (camera-core, not served): the cameras and the use cases attached to them; only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraSessionParams {
    public final CameraInternal primary;
    public final CameraInternal secondary;
    public final CameraInfoProvider primaryInfo;
    public final CameraInfoProvider secondaryInfo;
    public final LayoutSettings layout;
    public final LayoutSettings secondaryLayout;
    public final CameraFrame frame;
    public final SurfaceRegistry surfaceManager;
    public final ConfigFactory configFactory;
    private final ArrayList<Object> useCases = new ArrayList<>();

    public CameraSessionParams(CameraInternal primary, CameraInternal secondary, CameraInfoProvider primaryInfo, CameraInfoProvider secondaryInfo, LayoutSettings layout, LayoutSettings secondaryLayout, CameraFrame frame, SurfaceRegistry surfaceManager, ConfigFactory configFactory) {
        this.primary = primary;
        this.secondary = secondary;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.layout = layout;
        this.secondaryLayout = secondaryLayout;
        this.frame = frame;
        this.surfaceManager = surfaceManager;
        this.configFactory = configFactory;
    }

    /** A copy of the attached use cases. */
    public List<Object> useCases() {
        synchronized (useCases) {
            return new ArrayList<>(useCases);
        }
    }

    /**
     * Adds each new use case without checking the camera can run them, unlike CameraX, which
     * throws CameraException then.
     */
    public void addUseCases(List<?> added) {
        synchronized (useCases) {
            for (Object useCase : added) {
                if (!useCases.contains(useCase)) {
                    useCases.add(useCase);
                }
            }
        }
    }

    /**
     * Clears all use cases; CameraX removes only those passed in.
     */
    public void removeUseCases() {
        synchronized (useCases) {
            useCases.clear();
        }
    }
}
