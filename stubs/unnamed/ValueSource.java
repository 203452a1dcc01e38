// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A value that is worked out on demand by resolve(). */
public abstract class ValueSource {
    public final boolean cached;
    public final Object key;
    public final Object fallback;

    public ValueSource(boolean cached, Object key, Object fallback) {
        this.cached = cached;
        this.key = key;
        this.fallback = fallback;
    }

    public abstract String resolve();
}
