// Stand-in for the fade animator listener of RecyclerView's fast scroller (copied as FastScrollerDecoration):
// a finished fade-out hides the bars.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final FastScrollerDecoration scroller;

    public AnimationStateListener(FastScrollerDecoration scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (scroller.animationState == 3) {
            scroller.animationState = 0;
            scroller.setState(0);
        } else {
            scroller.animationState = 2;
        }
    }
}
