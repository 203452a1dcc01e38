// Stand-in for camera2 interop's capture-callback wrapper (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
