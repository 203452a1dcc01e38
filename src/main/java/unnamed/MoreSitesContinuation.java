/*
 * Holds the suspended state of MoreSitesActivity.loadSites between resumptions, including the last
 * result and a SiteListResult view state. invokeSuspend records the resume value, sets the sign
 * bit of label so loadSites treats the call as a resumption of this frame, and calls it again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.ui.MoreSitesActivity;

public final class MoreSitesContinuation extends ContinuationImpl {
    public final MoreSitesActivity activity;
    public Object result;
    public int label;
    public SiteListResult viewState;

    public MoreSitesContinuation(MoreSitesActivity activity, final Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // reading the static field makes sure MoreSitesActivity is initialized
        int siteCount = MoreSitesActivity.DEFAULT_SITE_COUNT;
        return activity.loadSites(null, this);
    }
}
