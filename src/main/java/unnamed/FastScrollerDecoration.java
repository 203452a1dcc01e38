/*
 * Draws fast-scroll thumbs and tracks over a RecyclerView and lets the user drag them to scroll.
 * It moves between hidden, visible and dragging through setState, which also toggles the pressed
 * look and posts hideRunnable to hide after a delay. Touches pass shouldInterceptTouch, which
 * starts a drag when a press lands on a thumb, then handleTouchEvent, which turns movement into
 * scrollBy calls via computeScrollDelta. showHideAnimator fades visibility, and its animationState
 * gates drawing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScrollerDecoration extends DecorationBase implements TouchListener {

    /**
     * Applied to the vertical thumb drawable while dragging, then replaced by EMPTY_STATE_SET when
     * the drag ends.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = {};

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;

    /**
     * These mark which axis a drag controls; dragState 0 means no drag.
     */
    private static final int DRAG_X = 1;
    private static final int DRAG_Y = 2;

    private static final int ANIMATION_STATE_OUT = 0;
    private static final int ANIMATION_STATE_FADING_IN = 1;
    private static final int ANIMATION_STATE_FADING_OUT = 3;

    private static final int SHOW_DURATION_MS = 500;
    private static final int HIDE_DELAY_AFTER_VISIBLE_MS = 1500;
    private static final int HIDE_DELAY_AFTER_DRAGGING_MS = 1200;

    public RecyclerView recyclerView;

    public int state = STATE_HIDDEN;
    public int dragState = 0;

    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;

    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;

    /**
     * These are reused on each move event to hold the draggable span [margin, length - margin]
     * passed to computeScrollDelta.
     */
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];

    // Used for scrollbar fading in and out
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState = ANIMATION_STATE_OUT;
    public final DelayedRunnable hideRunnable = new DelayedRunnable(this, 5);

    /**
     * Offsets are thumb centres along their axis: drawing and hit tests both subtract half the
     * thumb length from them.
     */
    public int verticalThumbOffset;
    public int verticalThumbHeight;
    public int horizontalThumbOffset;
    public int horizontalThumbWidth;
    /**
     * This is the last measured view size; a mismatch with the RecyclerView's size makes
     * drawScrollbars hide the bars and skip a frame.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    // Dynamic values for touch handling.
    public float lastTouchY;
    public float lastTouchX;

    public final int startMargin;

    /**
     * endMargin insets both ends of the drag range in handleTouchEvent.
     */
    public final int endMargin;

    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;

    public FastScrollerDecoration(
            RecyclerView recyclerView, StateListDrawable verticalThumb,
            Drawable verticalTrack, StateListDrawable horizontalThumb, Drawable horizontalThumbTrack,
            int defaultThickness, int scrollbarMinimumRange,
            int margin) {
        ScrollTracker scrollTracker = new ScrollTracker(this, 2);

        this.verticalThumb = verticalThumb;
        this.verticalTrack = verticalTrack;
        this.horizontalThumb = horizontalThumb;
        this.horizontalTrack = horizontalThumbTrack;
        // Each thumb and track thickness is at least defaultThickness, so narrower drawables are
        // enlarged to it.
        verticalThumbWidth = Math.max(defaultThickness, verticalThumb.getIntrinsicWidth());
        verticalTrackWidth = Math.max(defaultThickness, verticalTrack.getIntrinsicWidth());
        horizontalThumbHeight = Math.max(defaultThickness, horizontalThumb.getIntrinsicWidth());
        horizontalTrackHeight = Math.max(defaultThickness, horizontalThumbTrack.getIntrinsicWidth());
        startMargin = scrollbarMinimumRange;
        endMargin = margin;

        verticalThumb.setAlpha(255);
        verticalTrack.setAlpha(255);

        showHideAnimator.addListener(new AnimationStateListener(this));
        showHideAnimator.addUpdateListener(new ScrollUpdateListener(this, 1));

        // Swaps registration from any previously attached view to the new one. The old listeners
        // and pending hide are removed first so callbacks stop reaching the old view.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(this);
            this.recyclerView.removeOnScrollListener(scrollTracker);
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(this);
        this.recyclerView.addOnItemTouchListener(this);
        this.recyclerView.addOnScrollListener(scrollTracker);
    }

    /**
     * Converts finger movement along the scrollbar into scroll distance, scaled by scrollable
     * length over scrollbar length. With range [10, 410], scrollRange 2000 and viewLength 500, a
     * 40 pixel move gives 40/400 of 1500 = 150, and from offset 100 the target 250 lies in [0,
     * 1500), so 150 is returned. A target outside that interval returns 0 rather than clamping. A
     * zero-length range returns 0 before dividing.
     */
    public static int computeScrollDelta(
            float origin,
            float current,
            int[] range,
            int scrollRange,
            int scrollOffset,
            int viewLength) {

        int scrollbarRange = range[1] - range[0];
        if (scrollbarRange == 0) {
            return 0;
        }

        int scrollableRange = scrollRange - viewLength;
        float percentage = ((current - origin) / scrollbarRange);

        int delta = (int) (percentage * scrollableRange);

        int targetScrollOffset = scrollOffset + delta;
        if (targetScrollOffset < scrollableRange && targetScrollOffset >= 0) {
            return delta;
        } else {
            return 0;
        }
    }

    @Override
    public final void drawScrollbars(Canvas canvas, RecyclerView parent) {
        // A size change records the new size, hides the bars and returns without drawing this
        // frame.
        if (viewWidth != recyclerView.getWidth() || viewHeight != recyclerView.getHeight()) {
            viewWidth = recyclerView.getWidth();
            viewHeight = recyclerView.getHeight();

            // Quickly hide any elements while the animator catches up.
            setState(STATE_HIDDEN);
            return;
        }

        // Nothing is drawn while fully faded out; any fading or shown state draws.
        if (animationState != ANIMATION_STATE_OUT) {
            if (verticalVisible) {
                int thumbOffset = viewWidth - verticalThumbWidth;
                int thumbOffset2 = verticalThumbOffset - verticalThumbHeight / 2;

                verticalThumb.setBounds(0, 0, verticalThumbWidth, verticalThumbHeight);
                verticalTrack.setBounds(0, 0, verticalTrackWidth, viewHeight);

                // In RTL the track stays at the left edge. The thumb is shifted by its width and
                // mirrored by scale(-1, 1), so it still covers x from 0 to the thumb width. Every
                // translate and scale is undone so the horizontal bar draws from the original
                // origin.
                if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    verticalTrack.draw(canvas);
                    canvas.translate(verticalThumbWidth, thumbOffset2);
                    canvas.scale(-1, 1);
                    verticalThumb.draw(canvas);
                    canvas.scale(-1, 1);
                    canvas.translate(-verticalThumbWidth, -thumbOffset2);
                } else {
                    // In LTR both track and thumb sit at the right edge, at viewWidth minus the
                    // thumb width.
                    canvas.translate(thumbOffset, 0f);
                    verticalTrack.draw(canvas);
                    canvas.translate(0f, thumbOffset2);
                    verticalThumb.draw(canvas);
                    canvas.translate(-thumbOffset, -thumbOffset2);
                }
            }

            if (horizontalVisible) {
                int thumbOffset = viewHeight - horizontalThumbHeight;
                int thumbOffset2 = horizontalThumbOffset - horizontalThumbWidth / 2;

                horizontalThumb.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
                horizontalTrack.setBounds(0, 0, viewWidth, horizontalTrackHeight);

                // The horizontal bar sits at the bottom edge, and its thumb is shifted so
                // horizontalThumbOffset is its centre.
                canvas.translate(0f, thumbOffset);
                horizontalTrack.draw(canvas);
                canvas.translate(thumbOffset2, 0f);
                horizontalThumb.draw(canvas);
                canvas.translate(-thumbOffset2, -thumbOffset);
            }
        }
    }

    @Override
    public final boolean shouldInterceptTouch(MotionEvent me) {
        // Only a visible bar can start a drag. Once dragging, every event is intercepted, and a
        // hidden bar intercepts nothing.
        if (state == STATE_VISIBLE) {
            boolean isOnVerticalThumb = isPointOnVerticalThumb(me.getX(), me.getY());
            boolean isOnHorizontalThumb = isPointOnHorizontalThumb(me.getX(), me.getY());
            if (me.getAction() == MotionEvent.ACTION_DOWN
                    && (isOnVerticalThumb || isOnHorizontalThumb)) {
                // When a press hits both thumbs, the horizontal drag wins.
                if (isOnHorizontalThumb) {
                    dragState = DRAG_X;
                    lastTouchX = (int) me.getX();
                } else if (isOnVerticalThumb) {
                    dragState = DRAG_Y;
                    lastTouchY = (int) me.getY();
                }
                setState(STATE_DRAGGING);
                return true;
            }
        } else return state == STATE_DRAGGING;
        return false;
    }

    @Override
    public final void handleTouchEvent(MotionEvent ev) {
        // Down events start a drag as shouldInterceptTouch does, up ends it and returns to
        // visible, and move events scroll.
        if (state == STATE_HIDDEN) {
            return;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isOnVerticalThumb = isPointOnVerticalThumb(ev.getX(), ev.getY());
            boolean isOnHorizontalThumb = isPointOnHorizontalThumb(ev.getX(), ev.getY());
            if (isOnVerticalThumb || isOnHorizontalThumb) {
                if (isOnHorizontalThumb) {
                    dragState = DRAG_X;
                    lastTouchX = (int) ev.getX();
                } else if (isOnVerticalThumb) {
                    dragState = DRAG_Y;
                    lastTouchY = (int) ev.getY();
                }
                setState(STATE_DRAGGING);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP && (state == STATE_DRAGGING)) {
            lastTouchY = 0;
            lastTouchX = 0;
            setState(STATE_VISIBLE);
            dragState = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state == STATE_DRAGGING) {
            showScrollbar();
            int offsetX = 0;
            int offsetY = 0;

            var rv = recyclerView;
            var margin = endMargin;

            if (dragState == DRAG_X) {
                horizontalRange[0] = margin;
                horizontalRange[1] = viewWidth - margin;

                // The touch is clamped into [margin, viewWidth - margin], and moves within 2
                // pixels of the thumb centre return before any scroll.
                float currentTouchX = Math.max(
                        margin,
                        Math.min(
                                viewWidth - margin,
                                ev.getX()));

                if (Math.abs(horizontalThumbOffset - currentTouchX) < 2) {
                    return;
                }

                offsetX = computeScrollDelta(
                        lastTouchX,
                        currentTouchX,
                        horizontalRange,
                        rv.computeHorizontalScrollRange(),
                        rv.computeHorizontalScrollOffset(),
                        viewWidth);

                // Storing the clamped position makes the next delta relative to this event, so
                // movement accumulates without double counting.
                lastTouchX = currentTouchX;
            }

            if (dragState == DRAG_Y) {
                verticalRange[0] = margin;
                verticalRange[1] = viewHeight - margin;

                float currentTouchY = Math.max(
                        margin,
                        Math.min(
                                viewHeight - margin,
                                ev.getY()));

                if (Math.abs(verticalThumbOffset - currentTouchY) < 2) {
                    return;
                }

                /* Offset from the top in the scrollable range. */
                offsetY =
                        computeScrollDelta(
                                lastTouchY,
                                currentTouchY,
                                verticalRange,
                                rv.computeVerticalScrollRange(),
                                rv.computeVerticalScrollOffset(),
                                viewHeight);

                lastTouchY = currentTouchY;
            }
            // Both axes are combined into one scrollBy call, which is skipped when neither moved.
            if (offsetX != 0 || offsetY != 0) {
                rv.scrollBy(offsetX, offsetY);
            }
        }
    }

    @Override
    public final void onDisallowInterceptChanged(boolean disallowIntercept) {

    }

    /**
     * The hit strip lies at the left edge in RTL and the right edge otherwise. A point counts when
     * its y is within half the thumb height of verticalThumbOffset, edges included.
     */
    public final boolean isPointOnVerticalThumb(float x, float y) {

        int thumbOffset2 =
                verticalThumbOffset;
        var offset = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ?
                !(x <= verticalThumbWidth) :
                !(x >= viewWidth - verticalThumbWidth);
        return !offset
                && (!(y < thumbOffset2 - verticalThumbHeight / 2)
                && !(y > thumbOffset2 + verticalThumbHeight / 2));
    }

    public final boolean isPointOnHorizontalThumb(float x, float y) {
        // Only points in the bottom band, horizontalThumbHeight pixels tall, can hit the
        // horizontal thumb.
        if (y < viewHeight - horizontalThumbHeight) {
            return false;
        }

        int thumbOffset2 = horizontalThumbOffset;
        return !(x < thumbOffset2 - horizontalThumbWidth / 2)
                && !(x > thumbOffset2 + horizontalThumbWidth / 2);
    }

    /**
     * Order matters here: the transition checks compare against the previous this.state, which is
     * only updated at the end.
     */
    public final void setState(int state) {
        if (state == STATE_DRAGGING && this.state != STATE_DRAGGING) {
            verticalThumb.setState(PRESSED_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
        }
        // Hiding only invalidates the view; every other state starts or continues the fade in.
        if (state == STATE_HIDDEN) {
            recyclerView.invalidate();
        } else {
            showScrollbar();
        }

        // Leaving a drag unpresses the thumb and schedules hiding after 1200 ms. Becoming visible
        // reschedules it at 1500 ms, so repeated calls push the hide back.
        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            verticalThumb.setState(EMPTY_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, HIDE_DELAY_AFTER_DRAGGING_MS);
        } else if (state == STATE_VISIBLE) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, HIDE_DELAY_AFTER_VISIBLE_MS);
        }
        this.state = state;
    }

    /**
     * Does nothing unless the bar is faded out or fading out. A fade out is cancelled and reversed
     * from its current value, so over 500 ms the bar brightens from where it was rather than from
     * zero.
     */
    public final void showScrollbar() {

        var animationState = this.animationState;
        if (animationState != ANIMATION_STATE_OUT) {
            if (animationState != ANIMATION_STATE_FADING_OUT) {
                return;
            }
            showHideAnimator.cancel();
        }
        animationState = ANIMATION_STATE_FADING_IN;
        this.animationState = animationState;

        float currentValue = (float) showHideAnimator.getAnimatedValue();
        showHideAnimator.setFloatValues(currentValue, 1f);
        showHideAnimator.setDuration(SHOW_DURATION_MS);
        showHideAnimator.setStartDelay(0);
        showHideAnimator.start();
    }
}
