/*
 * Relays DataSetObserver callbacks to one of two targets chosen by kind. For 0, a DataSetAdapter
 * gets its dataValid flag set before it re-notifies its own observers. For any other value, a
 * ListPopup is shown again on change and dismissed on invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

public final class AdapterObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                DataSetAdapter adapter = (DataSetAdapter) this.target;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            default:
                ListPopup popup = (ListPopup) this.target;
                // A data change refreshes the popup only while it is already showing; a hidden
                // popup stays hidden.
                if (popup.popupWindow.isShowing()) {
                    popup.show();
                    return;
                }
                return;
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                DataSetAdapter adapter = (DataSetAdapter) this.target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                ((ListPopup) this.target).dismiss();
                return;
        }
    }
}
