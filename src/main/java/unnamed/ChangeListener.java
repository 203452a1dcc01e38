package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;
import java.util.List;

/** Told by the chat's message list after each commit; the adapter keeps no state of its own to update. */
public final class ChangeListener implements AsyncListDiffer.ListListener {
    public final BrowserListAdapter adapter;

    public ChangeListener(BrowserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
    }
}
