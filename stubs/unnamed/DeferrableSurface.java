// Stand-in for CameraX core's DeferrableSurface: use counting and the termination future, the members this code calls.
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    /** Surfaces in use. */
    public static final AtomicInteger l = new AtomicInteger(0);
    /** Surfaces alive. */
    public static final AtomicInteger m = new AtomicInteger(0);

    public final Object a = new Object();
    /** Use count. */
    public int b;
    /** Closed. */
    public boolean c;
    public final CompleterHandle terminationCompleter = new CompleterHandle();
    /** Completes once the surface is closed and no longer used. */
    public final CompleterFuture e = new CompleterFuture(terminationCompleter);
    public final ExecutionFuture terminationFuture = e;

    public DeferrableSurface() {
        e(m.incrementAndGet(), l.get(), "Surface created");
    }

    public void e(int totalSurfaces, int usedSurfaces, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + totalSurfaces + ", used_surfaces=" + usedSurfaces + "](" + this + "}");
    }

    public void close() {
        synchronized (a) {
            if (c) {
                return;
            }
            c = true;
            if (b == 0) {
                terminationCompleter.set(null);
            }
        }
    }
}
