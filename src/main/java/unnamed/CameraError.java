/*
 * Error case of CameraResult that carries the last CameraErrorInfo; two errors are equal when
 * j22.a accepts their infos, and the hash uses only the info's code.
 */
package unnamed;

public final class CameraError implements CameraResult {
	public final CameraErrorInfo lastCameraError;

	public CameraError(CameraErrorInfo lastCameraError) {
		this.lastCameraError = lastCameraError;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other)
			return true; 
		if (!(other instanceof CameraError))
			return false; 
		CameraError self = (CameraError)other;
		return (j22.a(this.lastCameraError, self.lastCameraError));
	}

	@Override
	public final int hashCode() {
		CameraErrorInfo error = this.lastCameraError;
		// A null info hashes to 0.
		return (error == null) ? 0 : Integer.hashCode(error.code);
	}

	@Override
	public final String toString() {
		return "Error(lastCameraError=" + this.lastCameraError + ")";
	}
}
