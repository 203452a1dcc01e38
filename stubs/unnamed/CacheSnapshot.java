// Stand-in for coil's DiskLruCache.Snapshot: a read view of one entry.
package unnamed;

public class CacheSnapshot {
    public final DiskCacheEntry entry;

    public CacheSnapshot(DiskCacheEntry entry) {
        this.entry = entry;
    }
}
