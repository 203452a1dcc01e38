/*
 * Result value for a camera that opened successfully, holding the active Camera; equality, hash
 * and text are all built from that one field, in the style of a data class.
 */
package unnamed;

import androidx.camera.core.Camera;

public final class CameraSuccessState implements CameraResult {
    public final Camera activeCamera;

    public CameraSuccessState(Camera camera) {
        this.activeCamera = camera;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CameraSuccessState)) {
            return false;
        }
        CameraSuccessState successState = (CameraSuccessState)object;
        // Compares the cameras by reference, so two states are equal only when they wrap the same
        // Camera object.
        return this.activeCamera == successState.activeCamera;
    }

    @Override
    public final int hashCode() {
        return this.activeCamera.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Success(activeCamera=");
        stringBuilder.append(this.activeCamera);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
