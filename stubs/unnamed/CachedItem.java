// Stand-in for the library entry type that LruMemoryCache kind 16 caches by its first id.
package unnamed;

public class CachedItem {
    public final Object[] ids;

    public CachedItem(Object[] ids) {
        this.ids = ids;
    }
}
