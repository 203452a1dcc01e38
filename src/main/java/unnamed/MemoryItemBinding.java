/*
 * Holds the container and the four child views of one companion memory row; MemoryViewHolder keeps
 * one instance per row.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/** The views of one companion memory row (item_companion_memory). */
public final class MemoryItemBinding {
    /**
     * The row's container, which MemoryViewHolder hands to RecyclerView as the row's itemView.
     */
    public final LinearLayout root;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final TextView keyText;
    public final TextView valueText;

    public MemoryItemBinding(LinearLayout root, MaterialButton deleteButton, MaterialButton editButton, TextView keyText, TextView valueText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.keyText = keyText;
        this.valueText = valueText;
    }
}
