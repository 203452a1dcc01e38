/*
 * Kotlin continuation for StepRunner.runStep that keeps its suspended state in public fields and,
 * when resumed, stores the incoming result and re-enters runStep with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStep extends ContinuationImpl {
    public Object savedInput;
    public Throwable error;
    public int step;
    public Object result;
    public int label;
    public final StepRunner owner;

    public SuspendStep(StepRunner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStep(null, null, this);
    }
}
