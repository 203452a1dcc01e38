/*
 * Broadcast receiver that, on its first delivery only, unregisters itself from the stored context
 * and starts a one-time task. The shared AtomicBoolean guards the body. The task runs on the given
 * executor, and the same future is then handed to the settings holder.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
    public final AtomicBoolean wasCalledOnce;
    public final Context context;
    public final AppSettingsHolder list;
    public final TaggedWrapper taskListener;
    public final Executor executor;

    public DirectBootReceiver(AtomicBoolean atomicBoolean, Context context, AppSettingsHolder directBootInitializationListener2, TaggedWrapper tcsRunnable, Executor executor2) {
        this.wasCalledOnce = atomicBoolean;
        this.context = context;
        this.list = directBootInitializationListener2;
        this.taskListener = tcsRunnable;
        this.executor = executor2;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        // compareAndSet lets exactly one delivery through, even if broadcasts arrive more than
        // once or on several threads; later deliveries do nothing.
        if (this.wasCalledOnce.compareAndSet(false, true)) {
            try {
                // Unregistering can throw IllegalArgumentException if the receiver is no longer
                // registered; that is only logged, so the task still starts.
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            FutureBase futureBase = this.list;
            TaggedWrapper tcsRunnable = this.taskListener;
            Executor executor2 = this.executor;
            // The future's task wraps the future itself and the listener. The future is submitted
            // to the executor before dispatch hands it to the holder.
            CallableFuture futureRunnable = new CallableFuture();
            futureRunnable.task = new CallableRunnable(futureRunnable, tcsRunnable);
            executor2.execute(futureRunnable);
            futureBase.dispatch(futureRunnable);
        }
    }
}
