/*
 * RecyclerView view holder whose item view is the binding's value, which must be a LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HolderViewHolder extends RecyclerView.ViewHolder {
    public final ActivityBinding2 holder;

    public HolderViewHolder(final ActivityBinding2 holder) {
        super((LinearLayout)holder.value);
        this.holder = holder;
    }
}
