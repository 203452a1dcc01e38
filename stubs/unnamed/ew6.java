// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class ew6 {
    private ew6() {
    }

    /** Fails at once on a null value. */
    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
