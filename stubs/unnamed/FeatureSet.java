// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.Set;

public final class FeatureSet {
    public final Set keys;

    public FeatureSet(Set keys) {
        this.keys = keys;
    }
}
