/*
 * Tells a grid how many spans each item takes, based on the view type from the main activity's
 * data source.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import dev.qki.browser.MainActivity;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity activity;
    public final GridLayoutManager manager;

    public GridSpanSizeLookup(MainActivity mainActivity, GridLayoutManager gridLayoutManager) {
        this.activity = mainActivity;
        this.manager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        HomeShortcutAdapter homeShortcutAdapter = this.activity.dataSource;
        if (homeShortcutAdapter != null) {
            int itemType = homeShortcutAdapter.getItemViewType(i);
            boolean z = true;
            // View types 2 to 5 take a quarter of the span count, for example 2 of 8 spans; every
            // other type, and every item while dataSource is null, takes 4.
            if (itemType != 2 && itemType != 3 && itemType != 4 && itemType != 5) {
                z = false;
            }
            int i2 = this.manager.getSpanCount();
            if (z) {
                return i2 / 4;
            }
        }
        return 4;
    }
}
