/*
 * Continuation used when SuspendOwner.invoke suspends, saving ownerState and result. On resume it
 * stores the result, sets the sign bit of resultFlags and calls invoke again with five nulls and
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends ContinuationImpl {
    public OwnerState ownerState;
    public Object result;
    public int resultFlags;
    public final SuspendOwner owner;

    public SuspendContinuation2(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, null, null, null, this);
    }
}
