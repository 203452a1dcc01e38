package unnamed;

import dev.qki.browser.ui.MoreSitesActivity;

public final class MoreSitesContinuation extends Continuation2 {
    public final MoreSitesActivity activity;
    public Object result;
    public int label;
    public SiteListResult viewState;

    public MoreSitesContinuation(MoreSitesActivity activity, final Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return activity.loadSites(null, this);
    }
}
