// Stand-in for kotlinx.coroutines' internal callUndeliveredElement: hands an element that was never delivered to the channel's onUndeliveredElement handler.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ElementCallbacks {

    private ElementCallbacks() {
    }

    /** Calls handler(element); a failure of the handler goes to the context's exception handler. Does nothing without a handler. */
    public static void dispatch(Object handler, Object element, Object context) {
        if (handler == null) {
            return;
        }
        try {
            ((Function1) handler).invoke(element);
        } catch (Throwable e) {
            RuntimeException error = new RuntimeException("Exception in undelivered element handler for " + element, e);
            if (context instanceof CoroutineContext) {
                CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext) context, error);
            } else {
                throw error;
            }
        }
    }
}
