// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.os.Handler;

public final class MainHandlerHolder {
    public static final Object lock = new Object();
    public static volatile Handler handler;

    private MainHandlerHolder() {
    }
}
