// Left out of the build: compiler-made continuation frame of SiteSyncService.loadProfile(4 args, Continuation),
// a suspend fun no code or jar has (SiteSyncService here is the hidden-catalog store); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import android.content.Context;
import kotlinx.coroutines.sync.Mutex;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public Long timeoutMillis;
    public String token;
    public String accountName;
    public Object resumeValue;
    public int label;
    // Not Null
    public final SiteSyncService owner;
    public Mutex session;
    public Context context;

    public ProfileLoadContinuation(SiteSyncService owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object resumeValue) {
        this.resumeValue = resumeValue;
        this.label |= Integer.MIN_VALUE;
        final SiteSyncService owner = this.owner;
        final Object result = owner.loadProfile(null, null, null, null, this);
        return result;
    }
}
