/*
 * Lays out the pages of the ViewPager2 it is built with as a LinearLayoutManager. It reads the
 * pager's offscreen page limit and orientation on each call rather than caching them. Extra layout
 * space is sized from that limit, and accessibility item info reports each child's adapter
 * position as a row or a column.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final ViewPager2 viewPager;

    public PagerLayoutManager(ViewPager2 viewPager) {
        super();
        this.viewPager = viewPager;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerViewState state, int[] extraLayoutSpace) {
        ViewPager2 pager = this.viewPager;
        int pageLimit = pager.getOffscreenPageLimit();

        // A limit of -1 keeps LinearLayoutManager's default extra space. Any other limit reserves
        // that many pages on both sides, so a limit of 2 with a page size of 1080 gives 2160
        // before and after.
        if (pageLimit == -1) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }

        int amount = pageLimit * pager.getPageSize();
        extraLayoutSpace[0] = amount;
        extraLayoutSpace[1] = amount;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(RecyclerViewRecycler recycler, RecyclerViewState state, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(recycler, state, info);
        // only a null check of the pager's accessibility provider
        this.viewPager.A0.getClass();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfoForItem(RecyclerViewRecycler recycler, RecyclerViewState state, View view, AccessibilityNodeInfoCompat info) {
        ViewPager2 pager = (ViewPager2) this.viewPager.A0.i0;
        int row = 0;
        int column = 0;

        // Only one of these two branches can match. A vertical pager (orientation 1) fills the row
        // index and a horizontal one (orientation 0) fills the column index, leaving the other at
        // 0.
        if (pager.getOrientation() == 1) {
            pager.n0.getClass();
            row = RecyclerViewUtils.getPosition(view);
        }

        if (pager.getOrientation() == 0) {
            pager.n0.getClass();
            column = RecyclerViewUtils.getPosition(view);
        }

        info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(false, row, 1, column, 1));
    }

    @Override
    public final boolean performAccessibilityAction(RecyclerViewRecycler recycler, RecyclerViewState state, int action, Bundle args) {
        this.viewPager.A0.getClass();
        return super.performAccessibilityAction(recycler, state, action, args);
    }

    /**
     * Always returns false and scrolls nothing, so a child asking to be shown does not move the
     * pager.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
