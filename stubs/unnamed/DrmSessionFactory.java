// Stand-in for a library interface the copied code merges into CacheHelper (kept under the name CacheHelper
// gives it): only the members CacheHelper overrides.
package unnamed;

public interface DrmSessionFactory {
    SessionHandle createSessionHandle();

    SessionRequest createSessionRequest(byte[] bytes);
}
