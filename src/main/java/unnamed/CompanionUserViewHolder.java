/*
 * Gives RecyclerView the binding's root as the item view and keeps the binding; unlike the bot row
 * it records no message.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A user chat row. */
public final class CompanionUserViewHolder extends RecyclerView.ViewHolder {
    public final CompanionUserBinding binding;

    public CompanionUserViewHolder(CompanionUserBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
