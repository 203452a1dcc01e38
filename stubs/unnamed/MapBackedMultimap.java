// Stand-in for Guava's internal AbstractMapBasedMultimap (library code, not rebuilt): only the fields the
// library copies in unnamed use: the backing map (i0) and the total value count (j0).
package unnamed;

import java.util.Map;

public abstract class MapBackedMultimap {
    public Map i0;
    public int j0;
}
