// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** The library id list is not known here; it is empty. */
public final class SupportedIds {
    public static final int[] ids = new int[0];

    private SupportedIds() {
    }
}
