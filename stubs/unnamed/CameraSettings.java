// Stand-in for camera-pipe's CameraPipe.Config settings handed to a camera session (not served): only the members this code calls.
package unnamed;

public interface CameraSettings {
    /** The scope the camera's background work runs in. */
    kotlinx.coroutines.CoroutineScope getScope();

    /** The context (dispatcher) that work is started with. */
    kotlin.coroutines.CoroutineContext getContext();
}
