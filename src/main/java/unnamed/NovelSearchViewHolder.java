package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One novel search result row of BrowserListAdapter (viewType 6). */
public final class NovelSearchViewHolder extends RecyclerView.ViewHolder {
    public final NovelSearchRowBinding binding;

    public NovelSearchViewHolder(NovelSearchRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
