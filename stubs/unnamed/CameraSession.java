// Stand-in for camera-pipe's internal camera device cache (the CameraManager it watches for availability): only the members this code calls.
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraSession {
    public final CameraManager cameraManager;

    public CameraSession(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
