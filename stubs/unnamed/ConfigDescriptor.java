// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class ConfigDescriptor {
    public final TaggedWrapper wrapper;
    public final int id;

    public ConfigDescriptor(TaggedWrapper wrapper, int id) {
        this.wrapper = wrapper;
        this.id = id;
    }
}
