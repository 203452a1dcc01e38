package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;

/** Edit (kind 0) or delete (kind 1) button of a memory row: hands the memory to the adapter's callback. */
public final class MemoryClickListener implements View.OnClickListener {
    public final BrowserListAdapter adapter;
    public final MemoryItem entry;
    public final int kind;

    public MemoryClickListener(BrowserListAdapter adapter, MemoryItem entry, int kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Function1) (kind == 0 ? adapter.data : adapter.items)).invoke(entry);
    }
}
