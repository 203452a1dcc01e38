// Stand-in for the request a CameraX surface request wraps (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class SurfaceRequestConfig {
    public final int width;
    public final int height;

    public SurfaceRequestConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
