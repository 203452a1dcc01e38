package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click on a MixedListAdapter row: hands the row's item to the adapter's listener (kind 0 welcome, 7 feedback). */
public final class RowClickListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final Object item;
    public final int kind;

    public RowClickListener(MixedListAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Function1) adapter.listener).invoke(item);
    }
}
