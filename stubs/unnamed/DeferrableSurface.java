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

    /** Counts one more user; fails once the surface is closed. */
    public void acquire() throws RollbackException {
        synchronized (a) {
            if (b == 0 && c) {
                throw new RollbackException("Cannot begin use on a closed surface.", this);
            }
            b++;
        }
    }

    /** Counts one user less; the last release of a closed surface terminates it. */
    public void release() {
        synchronized (a) {
            if (b == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            b--;
            if (b == 0 && c) {
                terminationCompleter.set(null);
            }
        }
    }

    /** Ends the surface: same as close(). */
    public void terminate() {
        close();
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
