/*
 * A three-argument callback that uses none of its arguments beyond casting the first and third.
 * Unless the captured value is the ChannelMarkers.EMPTY marker, it passes the callback's handler,
 * that value and the holder's current result to ElementCallbacks.dispatch, then returns Unit.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FailureCallback implements Function3 {
    public final ProgressCallback callback;

    public final ResultHolder2 resultHolder;
    public final Object value;

    public FailureCallback(Object value, ProgressCallback progressCallback, ResultHolder2 resultHolder2) {
        this.value = value;
        this.callback = progressCallback;
        this.resultHolder = resultHolder2;
    }

    @Override
    public final Object invoke(Object cause, Object element, Object coroutineContext) {
        Throwable error = (Throwable) cause;
        CoroutineContext continuation = (CoroutineContext) coroutineContext;
        NamedSymbol sentinel = ChannelMarkers.EMPTY;
        Object context = this.value;
        if (context != sentinel) {
          // The result is read when the callback runs, not when it is built, so later updates to
          // the holder are seen.
          ElementCallbacks.dispatch(this.callback.handler, context, this.resultHolder.result);
        }
        return Unit.INSTANCE;
    }
}
