/*
 * Forwards scroll-progress and scroll-limit events, with every argument unchanged, to a platform
 * ScrollFeedbackProvider created once for the given NestedScrollView.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollListener {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackAdapter(NestedScrollView scrollView) {
        super();
        // One provider per adapter, bound to this scroll view for the adapter's lifetime.
        this.provider = ScrollFeedbackProvider.createProvider(scrollView);
    }

    @Override
    public final void onScrollProgress(int axis, int position, int maxPosition, int deltaSign) {
        this.provider.onScrollProgress(axis, position, maxPosition, deltaSign);
    }

    @Override
    public final void onScrollLimit(int axis, int position, int maxPosition, boolean pull) {
        this.provider.onScrollLimit(axis, position, maxPosition, pull);
    }
}
