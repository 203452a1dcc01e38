// Left out of the build: the compiled resume frame of a suspend promptIfNeeded(activity, continuation); UpdateChecker.promptIfNeeded
// is a plain (non-suspend) function, so the owner method this frame re-enters exists in no jar, and nothing creates the frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class ActivityContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public UpdateResult pendingResult;
    public Activity activity;
    public final SuspendFunction owner;

    public ActivityContinuation(SuspendFunction function, Continuation continuation2) {
        super(continuation2);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit in label marks this as a resumption. The owner is re-entered with this
        // continuation and the stored result.
        this.label = Integer.MIN_VALUE | this.label;
        return this.owner.promptIfNeeded(null, this);
    }
}
