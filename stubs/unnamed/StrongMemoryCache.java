// Stand-in for coil's internal StrongMemoryCache: an LRU map of recent bitmaps; evicted ones go to the weak cache.
package unnamed;

import coil.memory.MemoryCache;

import java.util.LinkedHashMap;
import java.util.Map;

public class StrongMemoryCache {
    public final int maxEntries;
    public final WeakMemoryCache weakCache;
    private final LinkedHashMap<MemoryCache.Key, BitmapWithExtras> map = new LinkedHashMap<>(16, 0.75f, true);

    public StrongMemoryCache(int maxEntries, WeakMemoryCache weakCache) {
        this.maxEntries = maxEntries;
        this.weakCache = weakCache;
    }

    public synchronized BitmapWithExtras get(MemoryCache.Key key) {
        return map.get(key);
    }

    public synchronized void set(MemoryCache.Key key, BitmapWithExtras value) {
        map.put(key, value);
        // Eviction here counts entries, unlike coil, whose strong cache is bounded by the total
        // byte size of its bitmaps.
        while (map.size() > maxEntries) {
            Map.Entry<MemoryCache.Key, BitmapWithExtras> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
            weakCache.set(eldest.getKey(), eldest.getValue());
        }
    }
}
