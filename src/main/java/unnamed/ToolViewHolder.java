package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.R;

/** A tile of the home grid: a tool (types 2 to 5) or a site (type 0); the badge only on tools. */
public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final int type;
    public final TextView label;
    public final ImageView icon;
    public final View badge;

    public ToolViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        this.label = itemView.findViewById(R.id.home_tile_label);
        this.icon = itemView.findViewById(R.id.home_tile_icon);
        this.badge = itemView.findViewById(R.id.home_tile_badge);
    }
}
