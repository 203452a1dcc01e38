// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** The one dimension value a. */
public final class mx0 extends rd6 {
    public static final mx0 a = new mx0();

    private mx0() {
    }
}
