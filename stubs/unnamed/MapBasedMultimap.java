// Stand-in for Guava's internal AbstractMapBasedMultimap under another name (library code, not rebuilt): only
// the fields the library copies in unnamed use: the backing map (read as map and as backingMap) and the total
// value count.
package unnamed;

import java.util.Map;

public abstract class MapBasedMultimap {
    public final Map map;
    public final Map backingMap;
    public int totalSize;

    public MapBasedMultimap(Map map) {
        this.map = map;
        this.backingMap = map;
    }
}
