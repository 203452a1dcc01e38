/*
 * Declares a camera2 capture session that is also a SessionHandle and AutoCloseable. Single, burst
 * and repeating requests each take a capture callback, return an Integer and may throw
 * CameraAccessException. The session also reports its config, whether it is closed or
 * reprocessable, and its input surface, and accepts a list of surfaces.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public interface CaptureSession extends SessionHandle, AutoCloseable {
   Integer capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

   Integer captureBurst(ArrayList requests, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

   SessionConfig getSessionConfig();

   boolean isClosed();

   boolean isReprocessable();

   Integer setRepeatingBurst(ArrayList requests, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

   Integer setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

   boolean submitSurfaces(List surfaces);

   Surface getInputSurface();
}
