/*
 * Holds the suspended state of a MusicRepository.getFavorites call. When resumed, it stores the
 * result, sets the top bit of label and re-enters getFavorites with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MusicRepository owner;

    public SuspendContinuation4(MusicRepository owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFavorites(this);
    }
}
