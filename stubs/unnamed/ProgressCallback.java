// Stand-in for camera-pipe's internal callback list: keeps the callbacks registered with it.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;

public class ProgressCallback {
    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();

    /** Where the name stands for a kotlinx channel: its onUndeliveredElement handler (a Function1), or null. */
    public Object handler;

    /** Where the name stands for a kotlinx channel: its packed send/receive counter and the cause it was closed with. */
    public volatile long counters;
    public static final AtomicLongFieldUpdater<ProgressCallback> updater = AtomicLongFieldUpdater.newUpdater(ProgressCallback.class, "counters");
    public Throwable closeCause;

    /** The exception a receive on the closed channel fails with: the close cause, else a ClosedReceiveChannelException. */
    public Throwable createException() {
        return closeCause != null ? closeCause : new ClosedReceiveChannelException("Channel was closed");
    }

    public void register(Object callback) {
        callbacks.add(callback);
    }
}
