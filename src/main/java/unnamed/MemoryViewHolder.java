/*
 * Keeps a memory row's binding and the BrowserListAdapter that owns it, passing the binding's root
 * to RecyclerView as the row's itemView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One companion memory row of BrowserListAdapter (viewType 3). */
public final class MemoryViewHolder extends RecyclerView.ViewHolder {
    public final BrowserListAdapter adapter;
    public final MemoryItemBinding binding;

    public MemoryViewHolder(BrowserListAdapter adapter, MemoryItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
