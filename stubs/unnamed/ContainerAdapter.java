// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** Builds lists and maps for a reader; subclasses say how. */
public abstract class ContainerAdapter {
    public final AdapterConfig config;

    public ContainerAdapter(AdapterConfig config) {
        this.config = config;
    }

    public abstract void addElement(Object list, Object element);

    public abstract Object createList();

    public abstract Object createMap();

    public abstract void putEntry(Object map, String key, Object value);

    public abstract ContainerAdapter childListAdapter(String key);

    public abstract ContainerAdapter childMapAdapter(String key);
}
