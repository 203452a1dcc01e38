// Stand-in for a library logging helper: reports an unsupported case.
package unnamed;

import android.util.Log;

public final class LogUtils2 {
    private LogUtils2() {
    }

    public static void unsupported() {
        Log.w("LogUtils2", "unsupported");
    }
}
