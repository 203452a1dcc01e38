// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBoolSource {
    public final SparseBooleanArray values;

    public SparseBoolSource(SparseBooleanArray values) {
        this.values = values;
    }
}
