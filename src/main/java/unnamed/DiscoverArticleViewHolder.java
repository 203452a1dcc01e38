package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One discover article row of BrowserListAdapter (viewType 4). */
public final class DiscoverArticleViewHolder extends RecyclerView.ViewHolder {
    public final BrowserListAdapter adapter;
    public final DiscoverArticleBinding binding;

    public DiscoverArticleViewHolder(BrowserListAdapter adapter, DiscoverArticleBinding binding) {
        super(binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
