// Stand-in for CameraX view's PreviewViewImplementation.OnSurfaceNotInUseListener.
package unnamed;

public interface SurfaceRequestConsumer {
    void release();
}
