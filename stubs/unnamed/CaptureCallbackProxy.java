// Stand-in for CameraX's camera2 capture-callback proxy that forwards to a wrapped callback on an executor: only the members this code calls.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackProxy {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackProxy(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
