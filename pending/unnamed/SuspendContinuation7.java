/*
 * Holds the values a suspended routine keeps between suspension points. When the routine resumes,
 * invokeSuspend stores the delivered value, sets the top bit of stateBits and calls
 * StateOwner.resume again, passing this object.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation7 extends ContinuationImpl {
    public StateOwner owner;
    public FlowCollector session;
    public Connection connection;
    public PendingResult result;
    public Object resultValue;
    public int stateBits;
    public final StateOwner outer;

    public SuspendContinuation7(StateOwner stateOwner, Continuation fl) {
        super(fl);
        this.outer = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return StateOwner.resume(this.outer, null, this);
    }
}
