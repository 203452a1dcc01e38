// Stand-in for camera-pipe's UseCaseCamera as seen by the camera coordinator: only the members this code calls.
package unnamed;

public class UseCaseDirect implements BoundCamera {
    public final Control control = new Control();

    /** Stand-in for the camera's request control: whether it may issue requests. Guarded by lock. */
    public static class Control {
        public final Object lock = new Object();
        public boolean enabled;
    }
}
