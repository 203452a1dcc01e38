// Stand-in for CameraX's internal CameraCoordinator: only the members this code calls.
package unnamed;

public class CameraFrame {
    public final Object lock = new Object();
    /** Camera operating mode: 0 unspecified, 1 single, 2 concurrent. */
    public int mode;
    /** The group of cameras opened together; null when none is active. Guarded by lock. */
    public ActiveGroup activeGroup;
    /** Whether the cameras run concurrently (mode 2). */
    public volatile boolean concurrent;

    /** Stand-in for the concurrent camera group: the bound cameras in it. */
    public static class ActiveGroup {
        private final java.util.List<BoundCamera> cameras = new java.util.ArrayList<>();

        public java.util.List<BoundCamera> cameras() {
            return cameras;
        }
    }
}
