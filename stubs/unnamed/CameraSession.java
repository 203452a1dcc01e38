// Stand-in for camera-pipe's internal camera device cache (the CameraManager it watches for availability): only the members this code calls.
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraSession {
    public final CameraManager cameraManager;

    public CameraSession(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Set when the session was finalized, with the delay that was asked for. */
    public volatile Long finalizedAfterMs;

    /** Ends the session: nothing more is opened through it. */
    public void finalizeSession(long delayMs) {
        finalizedAfterMs = delayMs;
    }
}
