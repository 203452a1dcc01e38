/*
 * Holds the views of one bookmark row, looked up once when the holder is made so binding needn't
 * search the tree again. The row reuses the history row's ids for title, address and delete
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.R;

/** A bookmark row (item_history_row). */
public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView urlView;
    public final ImageButton deleteButton;

    public BookmarkViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.history_title);
        this.urlView = itemView.findViewById(R.id.history_url);
        this.deleteButton = itemView.findViewById(R.id.history_delete);
    }
}
