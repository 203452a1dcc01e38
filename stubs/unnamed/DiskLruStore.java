// Stand-in for coil's DiskLruCache: entries by key; a snapshot exists only for a readable entry.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruStore {
    public final Map<String, DiskCacheEntry> entries = new LinkedHashMap<>();

    public synchronized CacheSnapshot getSnapshot(String key) {
        DiskCacheEntry entry = entries.get(key);
        return entry != null && entry.readable ? new CacheSnapshot(entry) : null;
    }
}
