package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.R;

/** A section header row of the omnibox suggestion list (item_omnibox_header). */
public final class OmniboxHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public OmniboxHeaderViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.omnibox_header_title);
    }
}
