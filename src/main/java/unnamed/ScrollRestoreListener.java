/*
 * Restores a saved vertical scroll position on the next layout by mapping a fraction of the
 * scrollable range to a pixel offset. It then clears the activity's restoring flag and its
 * selection.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.ui.SafeRecyclerView;
import dev.qki.browser.ui.novel.NovelActivity;

public final class ScrollRestoreListener implements View.OnLayoutChangeListener {
    private final SafeRecyclerView recycler;
    private final float scrollFraction;
    private final NovelActivity activity;

    public ScrollRestoreListener(SafeRecyclerView recycler, float scrollFraction, NovelActivity activity) {
        this.recycler = recycler;
        this.scrollFraction = scrollFraction;
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b,
                               int oldL, int oldT, int oldR, int oldB) {
        // Removed first so the restore runs on only this one layout pass.
        v.removeOnLayoutChangeListener(this);
        int range = recycler.computeVerticalScrollRange()
                - recycler.computeVerticalScrollExtent();
        if (range < 0) range = 0;
        // For example, range 2000 and fraction 0.25 give target 500, and a current offset of 300
        // then scrolls by 200.
        int target = (int) (range * scrollFraction);
        if (target < 0) target = 0;
        int delta = target - recycler.computeVerticalScrollOffset();
        if (delta != 0) recycler.scrollBy(0, delta);
        activity.restoringScroll = false;
        activity.getViewModel().clearSelection();
    }
}
