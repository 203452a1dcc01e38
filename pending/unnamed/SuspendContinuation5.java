/*
 * Continuation for a suspending call on owner. When resumed, invokeSuspend saves the delivered
 * result, sets the sign bit 0x80000000 of label while keeping its lower bits, and then calls
 * owner.p again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;

/** @noinspection ALL*/
public final class SuspendContinuation5 extends ContinuationImpl
{
    public Object result;
    public SuspendFunction stateMachine;
    public int label;

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label = this.label | 0x80000000;
        return this.owner.p(null, this);
    }

    public SuspendContinuation5(SuspendFunction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final SuspendFunction owner;
}
