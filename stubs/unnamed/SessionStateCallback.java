// Stand-in for the camera2 session state callback CameraX hands to SessionConfiguration (library code,
// not rebuilt): only the members the library copies in unnamed call.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public abstract class SessionStateCallback extends CameraCaptureSession.StateCallback {
}
