// Stand-in for coil's DiskLruCache.Entry: a key, readable once an edit committed.
package unnamed;

public class DiskCacheEntry {
    public final String key;
    public boolean readable;

    public DiskCacheEntry(String key) {
        this.key = key;
    }
}
