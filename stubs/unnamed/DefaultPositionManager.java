// Stand-in for a library-internal position tracker recomputed on demand: only the members this code calls.
package unnamed;

public abstract class DefaultPositionManager {
    public boolean invalidated;

    public abstract void refresh();
}
