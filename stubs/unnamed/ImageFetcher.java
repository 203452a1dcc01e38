// Stand-in for coil's Fetcher as the library copies name it (library code, not rebuilt): only the
// member they implement.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ImageFetcher {
    Object fetch(Continuation continuation);
}
