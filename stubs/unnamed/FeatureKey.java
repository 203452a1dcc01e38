// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** The library code lists are not known here; both are empty. */
public final class FeatureKey {
    public static final CodeList DEFAULT_CODES = new CodeList();
    public static final CodeList EXTRA_CODES = new CodeList();
    public final int code;

    public FeatureKey(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeatureKey && ((FeatureKey) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
