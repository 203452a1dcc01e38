// Left out of the build: compiler-made continuation frame of DownloadRepository.hasDownloadsFor(Object, Continuation),
// a suspend fun no code or jar has (DownloadRepository is found nowhere); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class HasDownloadsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadRepository owner;

    public HasDownloadsContinuation(DownloadRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the callee that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters hasDownloadsFor with the first argument null, so the callee must resume from
        // the state saved in this continuation.
        return this.owner.hasDownloadsFor(null, this);
    }
}
