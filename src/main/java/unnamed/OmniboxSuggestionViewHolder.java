/*
 * Holds the icon, title and meta views of one suggestion row, looked up by id once when the holder
 * is created so binding can reuse them. The casts throw if the layout gives those ids other view
 * types.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dev.qki.browser.R;

public final class OmniboxSuggestionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView metaView;

    public OmniboxSuggestionViewHolder(View itemView) {
        super(itemView);
        View iconView = itemView.findViewById(R.id.omnibox_icon);
        this.iconView = (ImageView) iconView;
        View titleView = itemView.findViewById(R.id.omnibox_title);
        this.titleView = (TextView) titleView;
        View metaView = itemView.findViewById(R.id.omnibox_meta);
        this.metaView = (TextView) metaView;
    }
}
