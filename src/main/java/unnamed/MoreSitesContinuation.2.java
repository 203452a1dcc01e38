package unnamed;

import dev.qki.browser.ui.MoreSitesActivity;

public final class MoreSitesContinuation extends Continuation2 {
        public Object result;
        public final MoreSitesActivity activity;
        public int label;
        public MoreSitesContinuation(MoreSitesActivity activity, Continuation2 completion) {
            super(completion);
            this.activity = activity;
        }
        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Sets the sign bit of label and keeps its lower bits.
            this.label |= Integer.MIN_VALUE;
            // reading the static field makes sure MoreSitesActivity is initialized
            int siteCount = MoreSitesActivity.DEFAULT_SITE_COUNT;
            // loadSites gets null first and this same continuation, so it can read the label.
            return this.activity.loadSites(null, this);
        }
    }
