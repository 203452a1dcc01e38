/*
 * Row holder for a music track list that also owns a spinning animation for the row's progress
 * image.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
    public final MusicTrackAdapter adapter;
    public final ItemMusicTrackBinding binding;
    public final ObjectAnimator animator;

    public SpinnerViewHolder(MusicTrackAdapter adapter, ItemMusicTrackBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // One full turn every 800 ms, repeated without end (repeat count -1). The linear
        // interpolator keeps the speed even across the join between turns. The animator is only
        // built here, not started.
        ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) binding.progressView, View.ROTATION, 0.0f, 360.0f);
        animator.setDuration(800L);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        this.animator = animator;
    }

}
