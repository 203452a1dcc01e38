/*
 * Gates android.util.Log calls: each helper writes at its priority only when isLoggable lets that
 * priority through for the tag.
 */
package unnamed;

import android.util.Log;

public abstract class AppLogger {

    public static int level = Log.DEBUG;

    /**
     * Passes when the priority is at or above the global threshold, or when Log.isLoggable enables
     * the tag at that priority. For example, with level set to ERROR, a warning is written only if
     * the tag is enabled for WARN.
     */
    public static boolean isLoggable(int level, String tag) {
        return AppLogger.level <= level || Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(Log.INFO, tag)) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg, tr);
        }
    }
}
