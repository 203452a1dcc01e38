// Stand-in for a library interface the copied code merges into CacheHelper (kept under the name CacheHelper
// gives it): only the members CacheHelper overrides.
package unnamed;

public interface DrmSessionCreator {
    int getSchemaVersion();
}
