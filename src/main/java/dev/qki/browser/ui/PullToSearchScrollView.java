package dev.qki.browser.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import unnamed.PullToSearchAnimatorListener;

/**
 * The home page's scroll view. Pulled down at its top, the content follows the finger at half speed;
 * let go after {@link #pullThreshold} dp it springs back and calls {@link #getOnPullToSearch()}.
 */
public class PullToSearchScrollView extends NestedScrollView {
    /** Pull distance in dp that starts a search on release. */
    public static final int pullThreshold = 72;

    /** How far the content is pulled down now, in px. */
    public float pullOffset;

    private Function0<Unit> onPullToSearch;
    private final int touchSlop;
    private float downY;
    private float pullStartY;
    private boolean pulling;
    private ValueAnimator release;

    public PullToSearchScrollView(Context context) {
        this(context, null);
    }

    public PullToSearchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Function0<Unit> getOnPullToSearch() {
        return onPullToSearch;
    }

    public void setOnPullToSearch(Function0<Unit> onPullToSearch) {
        this.onPullToSearch = onPullToSearch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (release != null) release.cancel();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && !canScrollVertically(-1) && getChildCount() > 0) {
                    // The children lose the gesture: a pull is not a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    pulling = true;
                    pullStartY = ev.getY();
                }
                if (pulling) {
                    setPull(Math.max(0f, (ev.getY() - pullStartY) / 2f));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pullOffset >= pullThreshold * getResources().getDisplayMetrics().density;
                    springBack(trigger);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPull(float offset) {
        pullOffset = offset;
        View child = getChildAt(0);
        if (child != null) child.setTranslationY(offset);
    }

    private void springBack(boolean triggerSearch) {
        ValueAnimator animator = ValueAnimator.ofFloat(pullOffset, 0f);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> setPull((Float) a.getAnimatedValue()));
        animator.addListener(new PullToSearchAnimatorListener(new Ref.BooleanRef(), this, triggerSearch));
        release = animator;
        animator.start();
    }
}
