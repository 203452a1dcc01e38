/*
 * Delivers an exception that escaped a coroutine. Each handler in ExceptionHandlers.handlers
 * receives it first, and then the current thread's uncaught-exception handler receives it. A
 * handler that throws does not stop the loop: its failure is reported through the
 * uncaught-exception handler, and then the next handler runs.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.List;

public abstract class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (ExceptionHandlerElement handler : (List<ExceptionHandlerElement>) ExceptionHandlers.handlers) {
            try {
                handler.handleException(exception);
            } catch (Throwable th) {
                Throwable original = exception;
                Throwable throwable = th;
                // If the handler rethrew the same exception object, it is reported as it is,
                // because a throwable cannot be added as suppressed to itself. Otherwise the
                // handler's failure is wrapped, and the original is attached to the wrapper.
                Throwable cause = original == throwable ? original : new RuntimeException("Exception while trying to handle coroutine exception", throwable);
                if (original != throwable) {
                    kotlin.ExceptionsKt.addSuppressed(cause, original);
                }
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
                try {
                    uncaughtHandler.uncaughtException(currentThread, cause);
                } catch (Throwable ignored) {
                    // failures of the uncaught exception handler are ignored
                }
            }
        }
        try {
            // The coroutine context is attached as a suppressed diagnostic so that the final
            // report shows it. Any failure here is swallowed, so the exception still reaches the
            // uncaught-exception handler below.
            kotlin.ExceptionsKt.addSuppressed(exception, new kotlinx.coroutines.internal.DiagnosticCoroutineContextException(context));
        } catch (Throwable e) {
        }
        Thread currentThread2 = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtHandler2 = currentThread2.getUncaughtExceptionHandler();
        try {
            uncaughtHandler2.uncaughtException(currentThread2, exception);
        } catch (Throwable ignored) {
            // failures of the uncaught exception handler are ignored
        }
    }
}
