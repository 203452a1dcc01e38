/*
 * Holds the suspended state of ResourceHandler.runWithResource between resumptions: the resource,
 * a value, the last result and an AutoCloseable. invokeSuspend stores the resume value, sets the
 * sign bit of label so runWithResource treats the call as a resumption of this frame, and calls it
 * again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CloseableCleanupContinuation extends ContinuationImpl {
    public Object resource;
    public Object value;
    public final ResourceHandler owner;
    public Object result;
    public AutoCloseable closeable;
    public int label;

    public CloseableCleanupContinuation(ResourceHandler owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final ResourceHandler owner = this.owner;
        final Object outcome = owner.runWithResource(null, this);
        return outcome;
    }
}
