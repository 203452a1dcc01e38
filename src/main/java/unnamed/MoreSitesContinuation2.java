package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.ui.MoreSitesActivity;

/**
 * State holder for a suspended SiteSyncService.loadCatalogFromActivity call; the fields carry locals across
 * suspension points.
 */
public final class MoreSitesContinuation2 extends ContinuationImpl {
    public MoreSitesActivity activity;
    public SyncLock job;
    public final SiteSyncService delegate;

    public Object result;
    public int state;

    public MoreSitesContinuation2(SiteSyncService activity, Continuation completion) {
        super(completion);
        this.delegate = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells loadCatalogFromActivity that it is being resumed with this continuation rather
        // than called fresh.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.loadCatalogFromActivity(null, this);
    }
}
