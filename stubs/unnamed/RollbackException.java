// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class RollbackException extends Exception {
    public final DeferrableSurface surface;

    public RollbackException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }
}
