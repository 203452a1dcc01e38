// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A request handed to a loader, with its kind. */
public final class SearchTask {
    public final int kind;
    public final Object request;

    public SearchTask(int kind, Object request) {
        this.kind = kind;
        this.request = request;
    }
}
