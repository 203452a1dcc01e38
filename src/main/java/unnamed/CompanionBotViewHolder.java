/*
 * Gives RecyclerView the binding's root as the item view and keeps the adapter and binding for
 * later use.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A companion (bot) chat row; remembers the message it shows. */
public final class CompanionBotViewHolder extends RecyclerView.ViewHolder {
    public final BrowserListAdapter adapter;
    public final CompanionBotBinding binding;
    public ChatItem message;

    public CompanionBotViewHolder(BrowserListAdapter adapter, CompanionBotBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Only records the message; none of the row's views change here.
     */
    public void setMessage(ChatItem message) {
        this.message = message;
    }
}
