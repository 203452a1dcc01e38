// Stand-in for Guava's internal AbstractMapBasedMultimap.AsMap under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MultimapAsMap extends AbstractMap {
    public final Map submap;
    public final MapBasedMultimap multimap;

    public MultimapAsMap(MapBasedMultimap multimap, Map submap) {
        this.multimap = multimap;
        this.submap = submap;
    }
}
