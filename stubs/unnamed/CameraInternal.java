// Stand-in for CameraX's CameraInternal (camera-core, not served): only the members this code calls.
package unnamed;

public class CameraInternal {
    private final CameraInfoProvider info;
    public final State state = new State();
    public volatile boolean primary;

    public CameraInternal(CameraInfoProvider info) {
        this.info = info;
    }

    public CameraInfoProvider info() {
        return info;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /** Stand-in for the camera's observable state: whether the camera has been released. */
    public static class State {
        public volatile boolean released;

        public boolean isReleased() {
            return released;
        }
    }
}
