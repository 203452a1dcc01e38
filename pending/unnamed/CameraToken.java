/*
 * Immutable pair of an active camera and an access token, exposed as a CameraState result. Two
 * instances are equal only when both fields refer to the very same objects.
 */
package unnamed;

public final class CameraToken implements CameraState {

    public final Camera activeCamera;

    public final AccessToken token;

    public CameraToken(Camera activeCamera, AccessToken token) {
        this.activeCamera = activeCamera;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraToken)) return false;
        CameraToken that = (CameraToken) other;
        // Both fields are compared by reference, not with equals, so equal but distinct tokens or
        // cameras make the pairs unequal.
        if (this.activeCamera != that.activeCamera) return false;
        return this.token == that.token;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields, so both must be non-null here.
        return this.token.hashCode() + (this.activeCamera.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(activeCamera=" + this.activeCamera + ", token=" + this.token + ")";
    }
}
