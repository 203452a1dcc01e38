/*
 * Holds the three views of one search result row. The caller finds them and passes them in, and
 * NovelSearchViewHolder wraps the binding.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one novel search result row (item_novel_search_row). */
public final class NovelSearchRowBinding {
    public final LinearLayout root;
    public final TextView metaText;
    public final TextView titleText;

    /**
     * root becomes the view holder's itemView.
     */
    public NovelSearchRowBinding(LinearLayout root, TextView metaText, TextView titleText) {
        this.root = root;
        this.metaText = metaText;
        this.titleText = titleText;
    }
}
