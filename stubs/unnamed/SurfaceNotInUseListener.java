// Stand-in for CameraX's PreviewViewImplementation.OnSurfaceNotInUseListener.
package unnamed;

public interface SurfaceNotInUseListener {
    void complete();
}
