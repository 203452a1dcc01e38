// Stand-in for coil's DiskLruCache.Editor: the cache and entry it edits.
package unnamed;

public class CacheEditor {
    public final DiskLruStore cache;
    public final DiskCacheEntry entry;
    public boolean closed;

    public CacheEditor(DiskLruStore cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    /** Ends the edit; a successful one makes the entry readable. */
    public void complete(boolean success) {
        if (closed) {
            throw new IllegalStateException("editor is closed");
        }
        closed = true;
        if (success) {
            entry.readable = true;
        }
    }
}
