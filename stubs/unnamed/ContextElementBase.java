// Stand-in for kotlin's AbstractCoroutineContextElement as the library copies in unnamed name it (library
// code, not rebuilt): only the constructor they call (the element's key).
package unnamed;

public abstract class ContextElementBase {
    public final Object key;

    public ContextElementBase(Object key) {
        this.key = key;
    }
}
