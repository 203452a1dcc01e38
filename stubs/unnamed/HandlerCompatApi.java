// Stand-in for core's HandlerCompat API 28 helper (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompatApi {
    private HandlerCompatApi() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
