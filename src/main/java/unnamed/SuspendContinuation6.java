/*
 * Keeps the suspended state of DownloadCoordinator.cleanupDownload; invokeSuspend stores the
 * result, sets label's sign bit to mark a resumption and calls cleanupDownload again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation6 extends ContinuationImpl {
    public int label;
    public Object result;
    public long offset;
    public DownloadDao flowCollector;
    public final DownloadCoordinator owner;

    public SuspendContinuation6(DownloadCoordinator downloadCoordinator, Continuation continuation) {
        super(continuation);
        this.owner = downloadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cleanupDownload(null, 0L, null, this);
    }
}
