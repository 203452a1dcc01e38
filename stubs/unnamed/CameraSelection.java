// Stand-in for CameraX's CameraSelector: only the members this code calls.
package unnamed;

public class CameraSelection {
    /** The camera filters, applied in order (CameraFilter entries). */
    public final java.util.List filters = new java.util.ArrayList();

    /** The first of the given cameras; throws when there is none to choose. */
    public CameraInternal select(java.util.Set<CameraInternal> cameras) {
        java.util.Iterator<CameraInternal> iterator = cameras.iterator();
        if (!iterator.hasNext()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return iterator.next();
    }
}
