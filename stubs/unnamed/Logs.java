// Stand-in for media3's util Log: only the members this code calls.
package unnamed;

import android.util.Log;

public final class Logs {
    public static final Object lock = new Object();

    public static String withThrowable(String message, Throwable throwable) {
        return throwable == null ? message : message + "\n  " + Log.getStackTraceString(throwable).replace("\n", "\n  ");
    }

    public static void warn(String tag, String message) {
        synchronized (lock) {
            Log.w(tag, message);
        }
    }
}
