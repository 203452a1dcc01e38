// Stand-in for camera-pipe's CameraPipe.CameraInteropConfig parts handed to the pipe: device callbacks, session listener, interop options.
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class PipeDependencies {
    public final CameraDevice.StateCallback deviceCallback;
    public final Object sessionListener;
    public final CameraPipeOptions options;

    public PipeDependencies(CameraDevice.StateCallback deviceCallback, Object sessionListener, CameraPipeOptions options) {
        this.deviceCallback = deviceCallback;
        this.sessionListener = sessionListener;
        this.options = options;
    }
}
