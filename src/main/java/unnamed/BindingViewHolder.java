/*
 * Holds an ActivityBinding2 for a RecyclerView row whose item view is the binding's LinearLayout
 * Y.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BindingViewHolder extends ViewHolder {
    public final ActivityBinding2 binding;

    public BindingViewHolder(ActivityBinding2 activityBinding2) {
        super((LinearLayout) activityBinding2.Y);
        this.binding = activityBinding2;
    }
}
