/*
 * Holds the state of a suspended awaitStarted call: the lifecycle owner, the observer handle, the
 * resumed result and the label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LifecycleOwner;

public final class SuspendingContinuation extends ContinuationImpl {
    public LifecycleOwner owner;
    public ObserverHandle observer;
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    // Stores the resumed value and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption when awaitStarted runs
        // again.
        label |= Integer.MIN_VALUE;
        return LifecycleWaitKtKt.awaitStarted(null, this);
    }
}
