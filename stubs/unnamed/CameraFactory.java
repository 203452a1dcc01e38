// Stand-in for CameraX's internal CameraFactory: only the members this code calls.
package unnamed;

public class CameraFactory {
    /** The camera coordinator. */
    public final Object frame;

    public CameraFactory(Object frame) {
        this.frame = frame;
    }

    /** The ids of the cameras it can open: none, there is no camera device here. */
    public java.util.Set<String> e() {
        return java.util.Collections.emptySet();
    }
}
