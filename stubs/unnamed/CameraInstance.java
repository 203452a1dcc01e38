// Stand-in for CameraX's internal camera (CameraInternal): only the members this code calls.
package unnamed;

public interface CameraInstance {
    Info getCameraInfo();

    /** The camera's info: where its state can be observed. */
    interface Info {
        ObjectConsumer getStateSource();
    }
}
