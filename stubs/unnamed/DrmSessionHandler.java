// Stand-in for a library interface the copied code merges into CacheHelper (kept under the name CacheHelper
// gives it): only the members CacheHelper overrides.
package unnamed;

public interface DrmSessionHandler {
    void clear();

    boolean shouldSkip(CacheKeyType key);

    void onStateChanged(CacheKeyType key, boolean state);
}
