/*
 * Gives RecyclerView the binding's root as the item view and keeps the binding so the row's views
 * stay reachable.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A system chat row. */
public final class CompanionSystemViewHolder extends RecyclerView.ViewHolder {
    public final SystemMessageBinding binding;

    public CompanionSystemViewHolder(SystemMessageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
