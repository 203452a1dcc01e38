// Stand-in for media3's util Log: only the members this code calls.
package unnamed;

import android.util.Log;

public final class PlayerLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
