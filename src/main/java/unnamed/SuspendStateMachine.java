/*
 * Resumption state for CompanionCard.reportUnlock, keeping the result, a flags word and a previous
 * PageResult across suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationImpl {
    public final CompanionCard companionCard;
    public int gateResolved;
    public PageResult prev;
    public Object result;

    public SuspendStateMachine(CompanionCard companionCard, Continuation continuation) {
        super(continuation);
        this.companionCard = companionCard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in gateResolved marks re-entry, and reportUnlock is called again with this
        // same continuation.
        this.gateResolved |= Integer.MIN_VALUE;
        return this.companionCard.reportUnlock(null, this);
    }
}
