/*
 * Keeps the title text, URL text and delete button of one history row, looked up once per row
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dev.qki.browser.R;

public final class HistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView urlView;
    public final ImageButton deleteButton;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        View titleView = itemView.findViewById(R.id.history_title);
        // getClass() makes a missing view fail here with a NullPointerException instead of at a
        // later use; the casts then fail if the ids point at other view types.
        titleView.getClass();
        this.titleView = (TextView) titleView;
        View urlView = itemView.findViewById(R.id.history_url);
        urlView.getClass();
        this.urlView = (TextView) urlView;
        View deleteView = itemView.findViewById(R.id.history_delete);
        deleteView.getClass();
        this.deleteButton = (ImageButton) deleteView;
    }
}
