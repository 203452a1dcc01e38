// Stand-in for the fade update listener of RecyclerView's fast scroller (copied as FastScrollerDecoration):
// applies the animated alpha to the bars.
package unnamed;

import android.animation.ValueAnimator;

public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScrollerDecoration scroller;
    public final int kind;

    public ScrollUpdateListener(FastScrollerDecoration scroller, int kind) {
        this.scroller = scroller;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (int) ((float) animation.getAnimatedValue() * 255);
        scroller.verticalThumb.setAlpha(alpha);
        scroller.verticalTrack.setAlpha(alpha);
        scroller.recyclerView.invalidate();
    }
}
