// Stand-in for the scroll listener of RecyclerView's fast scroller (copied as FastScrollerDecoration, which
// nothing in the app attaches): redraws the bars as the list scrolls.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTracker extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ScrollTracker(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        view.invalidate();
    }
}
