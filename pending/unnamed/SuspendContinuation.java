/*
 * Holds the suspension state for SuspendTask.run: the saved locals L$0 to L$2, the last result and
 * the resume label. On resume it stores the result and re-enters run with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendTask L$0;
    public ValueRef L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final SuspendTask this$0;

    public SuspendContinuation(SuspendTask suspendTask, Continuation continuation) {
        super(continuation);
        this.this$0 = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells run that it is being re-entered from a resume and
        // not called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
