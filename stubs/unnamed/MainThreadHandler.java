// Stand-in for media3's SystemHandlerWrapper: only the members this code calls.
package unnamed;

import android.os.Handler;

public class MainThreadHandler {
    public final Handler handler;

    public MainThreadHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }
}
