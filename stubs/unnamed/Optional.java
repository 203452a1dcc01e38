// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class Optional {
    public final Object value;

    private Optional(Object value) {
        this.value = value;
    }

    public static Optional wrap(Object value) {
        return new Optional(value);
    }
}
