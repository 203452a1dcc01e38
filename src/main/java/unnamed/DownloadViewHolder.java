/*
 * Holds the views of one download row, each found once by id when the holder is created. Binding
 * code then reuses the fields instead of searching the view tree on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.R;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final TextView typeView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView metaView;
    public final ImageButton actionButton;
    public final ImageButton deleteButton;

    public DownloadViewHolder(View view) {
        super(view);
        // findViewById returns null when an id is missing from the layout, and the field stays
        // null. If a view has a different type than its field, the cast throws ClassCastException.
        View checkView = view.findViewById(R.id.download_check);
        this.checkBox = (CheckBox) checkView;
        View typeTextView = view.findViewById(R.id.download_type);
        this.typeView = (TextView) typeTextView;
        View titleTextView = view.findViewById(R.id.download_title);
        this.titleView = (TextView) titleTextView;
        View progressView = view.findViewById(R.id.download_progress);
        this.progressBar = (ProgressBar) progressView;
        View metaTextView = view.findViewById(R.id.download_meta);
        this.metaView = (TextView) metaTextView;
        View actionView = view.findViewById(R.id.download_action);
        this.actionButton = (ImageButton) actionView;
        View deleteView = view.findViewById(R.id.download_delete);
        this.deleteButton = (ImageButton) deleteView;
    }
}
