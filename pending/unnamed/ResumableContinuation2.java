/*
 * Saves the resume state of a suspended QueueRegistry.process call: invokeSuspend records the
 * incoming result, sets the top bit of label, and calls process again with this object, which
 * carries label, job and context across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class ResumableContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final QueueRegistry owner;

    public Dispatcher job;
    public Context context;

    public ResumableContinuation2(QueueRegistry owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.process(null, this);
    }
}
