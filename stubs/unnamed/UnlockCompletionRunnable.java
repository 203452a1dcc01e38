// Stand-in for the listener Firebase's DirectBootUtils adds to its pending future: when that future
// is cancelled before the user unlocks, the unlock receiver is unregistered once.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UnlockCompletionRunnable implements Runnable {
    public final Future future;
    public final AtomicBoolean wasCalledOnce;
    public final Context context;
    public final BroadcastReceiver receiver;
    public final int kind;
    public final boolean flag;

    public UnlockCompletionRunnable(Future future, AtomicBoolean wasCalledOnce, Context context, BroadcastReceiver receiver, int kind, boolean flag) {
        this.future = future;
        this.wasCalledOnce = wasCalledOnce;
        this.context = context;
        this.receiver = receiver;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (future.isCancelled() && wasCalledOnce.compareAndSet(false, true)) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
        }
    }
}
