// Stand-in for a library interface the copied code merges into CacheHelper (kept under the name CacheHelper
// gives it): only the members CacheHelper overrides.
package unnamed;

import java.util.Map;

public interface DrmListenerRegistry {
    byte[] copyRange(byte[] data, int offset, int length);

    Map<?, ?> decodeMap(byte[] parcel);
}
