// Stand-in for CameraX's forwarding surface request base class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class SurfaceRequest {
    public final SurfaceRequestConfig delegate;

    public SurfaceRequest(SurfaceRequestConfig delegate) {
        this.delegate = delegate;
    }

    public abstract Transform getTransform();

    public int getWidth() {
        return delegate.getWidth();
    }

    public int getHeight() {
        return delegate.getHeight();
    }
}
