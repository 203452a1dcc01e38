// Stand-in for CameraX's internal Logger (camera-core): only the members this code calls, handing on to android.util.Log.
package unnamed;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
