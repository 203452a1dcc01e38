package unnamed;

import android.view.View;

/** Listener of one search-history chip: kind 0 selects its text (chip body), 1 removes it (close icon). */
public final class HistoryChipListener implements View.OnClickListener {
    public final SearchHistoryController controller;
    public final String text;
    public final int kind;

    public HistoryChipListener(SearchHistoryController controller, String text, int kind) {
        this.controller = controller;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.controller.onSelect.invoke(this.text);
        } else {
            this.controller.onRemove.invoke(this.text);
        }
    }
}
