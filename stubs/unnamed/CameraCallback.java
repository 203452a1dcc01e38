// Stand-in for camera-pipe's internal per-session camera callback: only the members this code calls.
package unnamed;

public class CameraCallback {
    public final CameraSession session;

    public CameraCallback(CameraSession session) {
        this.session = session;
    }
}
