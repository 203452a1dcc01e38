/*
 * Holds the suspended position of UsageLimiter.loadSettings: when resumed it stores the delivered
 * value in result, sets the sign bit of label and calls loadSettings again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachineA extends ContinuationImpl {
    public Object result;
    public final UsageLimiter limiter;
    public int label;

    public SuspendStateMachineA(UsageLimiter usageLimiter, Continuation continuation2) {
        super(continuation2);
        this.limiter = usageLimiter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.limiter.loadSettings(this);
    }
}
