// Stand-in for Hutool's internal SafeConcurrentHashMap (library code, not rebuilt): only the constructor the
// library copies in unnamed call; a plain concurrent map.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class CacheMap extends ConcurrentHashMap {
    public CacheMap(int initialCapacity) {
        super(initialCapacity);
    }
}
