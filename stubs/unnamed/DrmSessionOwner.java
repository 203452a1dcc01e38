// Stand-in for media3's DefaultDrmSessionManager: only the members this code calls.
package unnamed;

import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public class DrmSessionOwner {
    public int refCount;
    public Looper playbackLooper;
    public final Set<Object> references = new HashSet<>();

    /** No DRM scheme is supported here, so no session is opened. */
    public Object acquireSession(Looper looper, Object eventDispatcher, TrackFormat format, boolean shouldReportAcquire) {
        return null;
    }
}
