/*
 * Static pass-throughs to android.util.Log: log writes at debug level, warn at warning level,
 * optionally with a throwable. The private constructor blocks instances.
 */
package unnamed;

import android.util.Log;

/** Logging helper over android.util.Log. */
public final class AppLogger2 {
    private AppLogger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
