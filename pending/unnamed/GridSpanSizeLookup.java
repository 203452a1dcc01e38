package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import dev.qki.browser.MainActivity;

public final class GridSpanSizeLookup extends SpanLookupBase {
    public final MainActivity activity;
    public final GridLayoutManager manager;

    public GridSpanSizeLookup(MainActivity mainActivity, GridLayoutManager gridLayoutManager) {
        super(3, false);
        this.activity = mainActivity;
        this.manager = gridLayoutManager;
    }

    @Override // unnamed.SpanLookupBase
    public final int getSpanSize(int i) {
        HomeShortcutAdapter homeShortcutAdapter = this.activity.dataSource;
        if (homeShortcutAdapter != null) {
            int itemType = homeShortcutAdapter.getItemType(i);
            boolean z = true;
            if (itemType != 2 && itemType != 3 && itemType != 4 && itemType != 5) {
                z = false;
            }
            int i2 = this.manager.F;
            if (z) {
                return i2 / 4;
            }
        }
        return 4;
    }
}
