/*
 * Coroutine job that fronts the channel stored in handler. Iteration, tryResume and prepareResult
 * are passed straight through to it. When the job finishes, the channel is closed through
 * closeOrCancel. A normal finish passes a null cause. A failure passes the throwable, and if that
 * call returns false and bl is false, the throwable is reported to the job's context.
 * registerHandler installs a single close callback by compare-and-swap on the handler's
 * close-handler slot, running it at once if the channel has already closed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CompletionHandlerJob extends CoroutineBase implements CameraId, MessageChannel {

    public final ProgressCallback handler;

    public CompletionHandlerJob(CoroutineContext job, ProgressCallback cae) {
        super(job, true);
        handler = cae;
    }

    @Override
    public final Object tryResume(Continuation continuation, Object obj) {
        return handler.tryResume(continuation, obj);
    }

    @Override
    public final Object prepareResult(Object obj) {
        return handler.prepareResult(obj);
    }

    @Override
    public final void onFailure(Throwable th, boolean bl) {
        // Reporting happens only when closeOrCancel returns false and bl is false, so a true
        // result from the handler suppresses the report.
        if (!handler.closeOrCancel(th, false) && !bl) CoroutineExceptionHandling.handleCoroutineException(context, th);
    }

    @Override
    public final void onSuccess(Object obj) {
        Unit unit = (Unit) obj;
        // The Unit cast has no further use; the channel is closed with a null cause and false as
        // the second argument.
        handler.closeOrCancel(null, false);
    }

    @Override
    public final ChannelElementIterator iterator() {
        return new ChannelElementIterator(handler);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // A second cancel does nothing; a null argument is replaced by a JobCancelledException
        // built from this job's own cancellation message.
        if (isCancelled()) return;
        completeExceptionally((cancellationException == null) ? new JobCancelledException(cancellationMessage(), null, this) : cancellationException);
    }

    // Installs the single close handler; if the channel is already closed the handler runs at once.
    public final void registerHandler(ResumeUnitFunction handler2) {
        ProgressCallback handler3 = handler;
        handler3.getClass();
        long offset = ProgressCallback.CLOSE_HANDLER_OFFSET;
        Unsafe unsafe;
        // The first loop tries to swap null for the new handler and repeats only while the slot
        // still reads null; once another value is seen, the code below inspects it.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            if (unsafe.compareAndSwapObject(handler3, ProgressCallback.CLOSE_HANDLER_OFFSET, null, handler2)) {
                return;
            }
        } while (unsafe.getObjectVolatile(handler3, offset) == null);
        Object currentState;
        // The closed marker means the channel closed before any handler was set, so the slot is
        // swapped to the invoked marker and the new handler runs right away with the close cause;
        // the swap lets only one caller run it.
        while (true) {
            currentState = UnsafeAccess.UNSAFE.getObjectVolatile(handler3, offset);
            MarkerSymbol closedMarker = ChannelMarkers.CLOSE_HANDLER_CLOSED;
            if (currentState != closedMarker) {
                break;
            }
            MarkerSymbol invokedMarker = ChannelMarkers.CLOSE_HANDLER_INVOKED;
            Unsafe unsafe2;
            do {
                unsafe2 = UnsafeAccess.UNSAFE;
                if (unsafe2.compareAndSwapObject(handler3, ProgressCallback.CLOSE_HANDLER_OFFSET, closedMarker, invokedMarker)) {
                    handler2.invoke(handler3.getCloseCause());
                    return;
                }
            } while (unsafe2.getObjectVolatile(handler3, offset) == closedMarker);
        }
        // Any other value means a handler was installed earlier, and both branches report an
        // illegal state, telling apart one that has already run from one still waiting.
        if (currentState == ChannelMarkers.CLOSE_HANDLER_INVOKED) {
            ExceptionThrower.throwIllegalStateMessage("Another handler was already registered and successfully invoked");
            return;
        }
        ErrorLogger.throwIllegalState(currentState, "Another handler is already registered: ");
    }

    @Override
    public final void completeExceptionally(Throwable th) {
        // The cast accepts only CancellationException causes; the channel is closed with true as
        // second argument before the coroutine itself is cancelled.
        CancellationException th2 = (CancellationException) th;
        handler.closeOrCancel(th2, true);
        cancelCoroutine(th2);
    }
}
