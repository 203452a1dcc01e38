/*
 * Holds the suspension state of an awaitMessage call on an EventBusHolder so that the call can be
 * resumed later.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventBusHolder holder;

    public SuspendContinuation3(EventBusHolder eventBusHolder, Continuation continuation) {
        super(continuation);
        this.holder = eventBusHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a
        // resumed call, and the stored result stays reachable through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.holder.awaitMessage(0L, this);
    }
}
