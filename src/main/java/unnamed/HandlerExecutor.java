/*
 * Executor base holding a fixed pool of four worker threads, a lock object, and a volatile main
 * Handler that starts null. createHandler builds a Handler whose messages are asynchronous: from
 * API 28 it goes through HandlerCompatApi, and below that through the hidden constructor taking a
 * Looper, a callback and an async flag.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerExecutor extends ExecutorBase {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory(1));
    public volatile Handler mainHandler = null;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompatApi.createAsync(looper);
        }
        // Each reflective failure falls back to a plain Handler on the same looper, whose messages
        // are not asynchronous.
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e) {
            return new Handler(looper);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
