// Stand-in for CameraX's SessionConfig: its surfaces, the repeating request's surfaces and its listener.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionSnapshot {
    public SessionListener listener;
    public final RepeatingConfig repeatingConfig = new RepeatingConfig();
    public final List<SurfaceSource> surfaces = new ArrayList<>();

    public List<SurfaceSource> getSurfaces() {
        return surfaces;
    }

    /** Stand-in for CameraX's CaptureConfig of the repeating request. */
    public static class RepeatingConfig {
        public final List<SurfaceSource> surfaces = new ArrayList<>();
    }
}
