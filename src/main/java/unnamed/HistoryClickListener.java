package unnamed;

import android.view.View;

import dev.qki.browser.data.HistoryEntity;

/** Click on a history row (kind 0: open callback) or on its delete button (kind 1): hands on the entry. */
public final class HistoryClickListener implements View.OnClickListener {
    public final BrowserListAdapter adapter;
    public final HistoryEntity entry;
    public final int kind;

    public HistoryClickListener(BrowserListAdapter adapter, HistoryEntity entry, int kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ItemCallback callback = (ItemCallback) (kind == 0 ? adapter.items : adapter.extra);
        callback.invoke(entry);
    }
}
