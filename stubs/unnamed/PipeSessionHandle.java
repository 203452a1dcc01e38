// Stand-in for camera-pipe's client handle, closed once: only the members this code calls.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class PipeSessionHandle {
    public final Object lock = new Object();
    public boolean closed;
    public final Owner owner = new Owner();

    /** Holds the resource the handle releases when closed (a ReleasableResource). */
    public static class Owner {
        public final AtomicReference<Object> ref = new AtomicReference<>();
    }
}
