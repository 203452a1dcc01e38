package unnamed;

import android.view.View;

/** Kind 1: a long-pressed site tile is dragged while the grid is in edit mode, else shows its menu. */
public final class LongClickListener implements View.OnLongClickListener {
    private final int kind;
    private final HomeShortcutAdapter adapter;
    private final ToolViewHolder holder;
    private final SiteEntry entry;

    public LongClickListener(int kind, HomeShortcutAdapter adapter, ToolViewHolder holder, SiteEntry entry) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.editing) {
            if (adapter.onStartDrag != null) {
                adapter.onStartDrag.invoke(holder);
            }
        } else if (adapter.itemMenuHandler != null) {
            adapter.itemMenuHandler.showItemMenu(view, entry);
        }
        return true;
    }
}
