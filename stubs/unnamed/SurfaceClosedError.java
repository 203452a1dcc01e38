// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: names the closed surface.
package unnamed;

public class SurfaceClosedError extends Exception {
    public final SurfaceSource surface;

    public SurfaceClosedError(String message, SurfaceSource surface) {
        super(message);
        this.surface = surface;
    }
}
