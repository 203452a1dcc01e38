// Stand-in for a library logging helper: reports an unsupported case or a warning.
package unnamed;

import android.util.Log;

public final class LogUtils2 {
    private LogUtils2() {
    }

    public static void unsupported() {
        Log.w("LogUtils2", "unsupported");
    }

    public static void warn(String message) {
        Log.w("LogUtils2", message);
    }
}
