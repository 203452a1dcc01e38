/*
 * Runnable that delivers a partial camera capture result on whichever thread runs it. The
 * constructor stores the session, request and result, and run hands them to the holder's
 * callback.onCaptureProgressed.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class CaptureProgressRunnable
implements Runnable {
    public final int variant;
    public final CaptureCallbackHolder holder;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressRunnable(CaptureCallbackHolder callbackHolder, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult, int n) {
        this.variant = n;
        this.holder = callbackHolder;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        int n = this.variant;
        CaptureResult captureResult = this.result;
        CaptureRequest captureRequest = this.request;
        CameraCaptureSession cameraCaptureSession = this.session;
        CaptureCallbackHolder callbackHolder = this.holder;
        // The 0 case falls through to the call after the switch, and the default case makes the
        // same call, so every variant behaves the same.
        switch (n) {
            default: {
                callbackHolder.callback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
                return;
            }
            case 0: 
        }
        callbackHolder.callback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
    }
}
