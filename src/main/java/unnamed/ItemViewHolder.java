/*
 * A RecyclerView ViewHolder that only wraps the given item view, adding no state.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
   public ItemViewHolder(View itemView) {
      super(itemView);
   }
}
