// Stand-in for media3's DrmSessionManager as the library copies name it (library code, not rebuilt):
// only the members they implement.
package unnamed;

import android.os.Looper;

public interface DrmManager {
    DrmSessionHandle acquireSession(DrmEventDispatcher eventDispatcher, TrackFormat format);

    void prepare(Looper looper, PlayerIdentity playerId);

    int getCryptoType(TrackFormat format);
}
