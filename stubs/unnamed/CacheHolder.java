// Stand-in for coil's internal RealMemoryCache: a strong cache in front of a weak one.
package unnamed;

import coil.memory.MemoryCache;

public class CacheHolder {
    public final StrongMemoryCache strongCache;
    public final WeakMemoryCache weakCache;

    public CacheHolder(StrongMemoryCache strongCache, WeakMemoryCache weakCache) {
        this.strongCache = strongCache;
        this.weakCache = weakCache;
    }

    public void set(MemoryCache.Key key, BitmapWithExtras value) {
        strongCache.set(key, value);
    }
}
