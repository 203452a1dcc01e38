/*
 * Wraps a camera2 CaptureFailure. Its reason and image-captured flag are copied at construction,
 * and the raw failure is returned only when asked for that exact class.
 */
package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class CaptureFailureResult implements ResultHolder {
	
	public final CaptureFailure failure;
	public final boolean imageCaptured;
	public final int reason;
	
	public CaptureFailureResult(Listener listener, CaptureFailure captureFailure) {
		// getClass() throws NullPointerException for a null listener, so a missing listener fails
		// here.
		listener.getClass();
		
		this.failure = captureFailure;
		this.failure.getFrameNumber();
		this.reason = failure.getReason();
		this.imageCaptured = failure.wasImageCaptured();
	}
	
	@Override
	public boolean wasImageCaptured() {
		return imageCaptured;
	}
	
	@Override
	public int getReason() {
		return reason;
	}
	
	@Override
	public Object getAs(kotlin.reflect.KClass type) {
		// Any type other than CaptureFailure gives null.
		if (type.equals(ClassReferences.of(CaptureFailure.class))) {
			return this.failure;
		}
		return null;
	}
	
}
