/*
 * Handles exceptions that escape coroutines whose context holds this element. Exceptions that
 * CacheHelper.isDiskFullError accepts are logged and followed by CacheHelper.clearCaches on the
 * stored app; every other exception goes to the thread's default uncaught-exception handler.
 */
package unnamed;

import android.util.Log;

import dev.qki.browser.BrowserApp;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BrowserApp app;

    public CrashHandler(BrowserApp app) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element in a context.
        super(CoroutineExceptionHandler.Key);
        this.app = app;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // A write that failed because the disk is full is logged and handled here instead of crashing
        if (CacheHelper.isDiskFullError(exception)) {
            Log.e("BrowserApp", "磁盘已满，忽略未捕获的写入异常", exception);
            CacheHelper.clearCaches(this.app);
            return;
        }
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // With no default handler installed, a non-disk-full exception is dropped without any
        // report.
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
