// Stand-in for CameraX's Preview.SurfaceProvider: only the members this code calls.
package unnamed;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequestInfo request);
}
