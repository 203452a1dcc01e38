/*
 * RecyclerView holder that keeps a row's three text views, found by the caller and passed in, so
 * an adapter can fill them without looking them up again on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A welcome row: icon text, title and subtitle. */
public final class WelcomeViewHolder extends RecyclerView.ViewHolder {
    public final TextView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public WelcomeViewHolder(View view, TextView iconView, TextView titleView, TextView subtitleView) {
        super(view);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
