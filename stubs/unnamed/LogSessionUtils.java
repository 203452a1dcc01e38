// Stand-in for media3's check of an unset LogSessionId.
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionUtils {
    private LogSessionUtils() {
    }

    public static boolean isNone(LogSessionId id) {
        return LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
