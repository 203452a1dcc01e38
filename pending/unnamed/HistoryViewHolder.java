package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dev.qki.browser.R;

public final class HistoryViewHolder extends ij3 {
    public final TextView title;
    public final TextView url;
    public final ImageButton deleteButton;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        View titleView = itemView.findViewById(R.id.history_title);
        // Each getClass() call fails fast with NullPointerException if the layout lacks that id;
        // each cast fails if the view type differs.
        titleView.getClass();
        this.title = (TextView) titleView;
        View urlView = itemView.findViewById(R.id.history_url);
        urlView.getClass();
        this.url = (TextView) urlView;
        View deleteView = itemView.findViewById(R.id.history_delete);
        deleteView.getClass();
        this.deleteButton = (ImageButton) deleteView;
    }
}
