// Stand-in for the library constant holder LruMemoryCache kind 2 reads (its value is not used there).
package unnamed;

public final class CacheConfig {
    public static final int SIZE = 0;

    private CacheConfig() {
    }
}
