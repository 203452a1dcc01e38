// Stand-in for media3's Util (library code, not rebuilt, minified name kept): only the member the library copies
// call.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class oq4 {
    private oq4() {
    }

    /** A handler on the current thread's looper, or the main looper when the thread has none. */
    public static Handler k(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
