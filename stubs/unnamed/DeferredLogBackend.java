// Stand-in for the deferred backend of the library's logger copies (library code, not rebuilt): a named
// backend that forwards to a delegate once the configuration is known; the switches are off unless set.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class DeferredLogBackend extends LogBackend {
    public static final AtomicReference CONFIG = new AtomicReference();
    public static boolean forceFallback;
    public static boolean fallbackEnabled;
    public static boolean silentByDefault;

    public LogBackend delegate;

    public DeferredLogBackend(String name) {
        super(name);
    }

    /** Called once the configuration has been applied to every waiting backend. */
    public static void onConfigured() {
    }
}
