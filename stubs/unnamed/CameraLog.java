// Stand-in for CameraX's Logger: only the members this code calls.
package unnamed;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
