/*
 * Continuation that, when resumed, keeps the resumed value in result, sets the top bit of
 * resultFlags and calls CameraCoroutineHelper.invoke again, passing itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumableContinuation extends ContinuationImpl {
    public Function0 owner;

    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag bit is set before re-entering, so the call below already sees both the stored
        // result and the marked flags.
        this.resultFlags |= 0x80000000;
        return CameraCoroutineHelper.invoke(null, null, this);
    }

    public ResumableContinuation(Continuation completion) {
        super(completion);
    }
}
