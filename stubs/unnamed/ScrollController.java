// Stand-in for CameraX's DualSurfaceProcessor: only the members this code calls.
package unnamed;

public class ScrollController {
    /** False once the processor has been released. */
    public boolean isScrolling = true;
}
