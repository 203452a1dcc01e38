// Stand-in for CameraX camera-pipe's Log.warn helper: logs "<prefix><subject><suffix>" under CXCP.
package unnamed;

import android.util.Log;

public final class StateWarnings {
    private StateWarnings() {
    }

    public static void warn(Object subject, String suffix, String prefix) {
        Log.w("CXCP", prefix + subject + suffix);
    }
}
