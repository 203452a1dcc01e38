// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class KeyHandle {
    public final String name;
    public final boolean flag;

    public KeyHandle(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
