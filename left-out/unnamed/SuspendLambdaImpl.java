// Left out of the build: compiler-made continuation frame of NovelSourceRepository.checkUpdate(Continuation),
// a suspend fun no code or jar has (no other method fits); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation for NovelSourceRepository.checkUpdate: stores the resumed result and
// re-enters checkUpdate.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SuspendLambdaImpl extends ContinuationImpl {

    public final NovelSourceRepository owner;

    public Object result;

    public int label;

    public SuspendLambdaImpl(NovelSourceRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so checkUpdate can read the resumed value.
        this.result = result;

        // Mark the call as a resumption.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.checkUpdate(this);
    }
}
