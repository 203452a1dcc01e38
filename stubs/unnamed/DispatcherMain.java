// Stand-in for kotlinx.coroutines-android's internal HandlerContext (the main-thread handler): only the members this code calls.
package unnamed;

import android.os.Handler;

public class DispatcherMain {
    public final Handler handler;

    public DispatcherMain(Handler handler) {
        this.handler = handler;
    }
}
