/*
 * Holds the suspended position of StepRunner.runStep: on resumption it keeps the delivered value
 * in result, sets the sign bit of label and calls runStep again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachineB extends ContinuationImpl {
    public int state;
    public Object result;
    public final StepRunner runner;
    public int label;

    public SuspendStateMachineB(StepRunner stepRunner, Continuation continuation2) {
        super(continuation2);
        this.runner = stepRunner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.runStep(this);
    }
}
