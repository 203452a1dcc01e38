// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class SettingsHolder {
    public static final Object EMPTY = new Object();
    public final SparseBoolSource source;

    public SettingsHolder(SparseBoolSource source) {
        this.source = source;
    }
}
