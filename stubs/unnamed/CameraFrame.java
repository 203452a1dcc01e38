// Stand-in for CameraX's internal CameraCoordinator: only the members this code calls.
package unnamed;

public class CameraFrame {
    public final Object lock = new Object();
    /** Camera operating mode: 0 unspecified, 1 single, 2 concurrent. */
    public int mode;
}
