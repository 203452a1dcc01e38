// Stand-in for CameraX's wrapper around a capture session's CaptureCallback: only the members this code calls.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackWrapper {
    public CameraCaptureSession.CaptureCallback callback;
}
