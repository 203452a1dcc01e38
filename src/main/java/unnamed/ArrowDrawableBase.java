package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

// Shared base for drawables that draw along a measured path. Subclasses supply their
// size and recompute their dimensions when the bounds width changes.
public abstract class ArrowDrawableBase{
    public final ArrowState spec;
    public final Path measuredPath = new Path();
    public final Path path = new Path();
    /**
     * PathMeasure snapshots the path when it is set. Later edits to measuredPath are not seen
     * until setPath is called again.
     */
    public final PathMeasure pathMeasure = new PathMeasure(measuredPath, false);
    public final Matrix matrix;

    public ArrowDrawableBase(ArrowState loadingIndicatorSpec) {
        this.spec = loadingIndicatorSpec;
        matrix = new Matrix();
    }

    /**
     * Prepares the canvas and the subclass's dimensions for drawing into {@code rect},
     * scaled by {@code cutPercent}.
     */
    public final void draw(Canvas canvas, Rect rect, float cutPercent, boolean isFirstSegment, boolean isLastSegment) {
        spec.refresh();

        // Recompute the subclass's dimensions when the bounds width changes.
        ArrowDrawable ddrawable = (ArrowDrawable) this;
        // Repeated draws at the same width skip updateDimensions.
        if (ddrawable.width != rect.width()) {
            ddrawable.width = rect.width();
            ddrawable.updateDimensions();
        }

        // Move the origin to the centre of the bounds, shifted down when the content is
        // shorter than the bounds.
        float arrowSize = ddrawable.getSize();
        float centerX = rect.width() / 2.0f + rect.left;
        float centerY = rect.height() / 2.0f + rect.top;
        // With rect (0,0,100,60) and size 20, the origin moves to (50, 30+20) = (50, 50). When
        // size is at least the height, there is no extra shift.
        canvas.translate(centerX, Math.max(0.0f, (rect.height() - arrowSize) / 2.0f) + centerY);

        ArrowState state = ddrawable.spec;
        if (state.mirror) {
            // Mirrors horizontally about the new origin.
            canvas.scale(-1.0f, 1.0f);
        }

        // Clip to our area.
        float halfWidth = ddrawable.width / 2.0f;
        float halfSize = arrowSize / 2.0f;
        // The clip is centred on the translated origin.
        canvas.clipRect(-halfWidth, -halfSize, halfWidth, halfSize);

        int stateSize = state.size;
        ddrawable.headLength = cutPercent * stateSize;
        // stateSize / 2 is integer division, so size 7 gives 3 here but 3.5 two lines below.
        ddrawable.headWidth = cutPercent * Math.min(stateSize / 2, state.getHeadLength());
        ddrawable.startX = cutPercent * state.length;
        ddrawable.shaftWidth = cutPercent * Math.min(state.size / 2.0f, state.getHeadWidth());

        if (isFirstSegment || isLastSegment) {
            // Flip vertically for the configured direction/anchor.
            if ((isFirstSegment && state.direction == 2) || (isLastSegment && state.anchor == 1)) {
                canvas.scale(1.0f, -1.0f);
            }
            if (isFirstSegment || (isLastSegment && state.anchor != 3)) {
                // Shifts by half the cut-away part: cutPercent 0.6 with size 20 moves 0.4*20/2 =
                // 4.
                canvas.translate(0.0f, (1.0f - cutPercent) * state.size / 2.0f);
            }
            if (isLastSegment && state.anchor == 3) {
                // This is the only path that leaves fraction below 1. Every other path resets it
                // to 1.
                ddrawable.fraction = cutPercent;
                return;
            }
        }
        ddrawable.fraction = 1.0f;
    }

    public abstract int getSize();
    public abstract void updateDimensions();

    // Angle of the (x, y) vector in degrees.
    public static float angleOf(float[] direction) {
        // atan2 takes (y, x). (1,0) gives 0, (0,1) gives 90, and the result lies in -180..180.
        return (float) Math.toDegrees(Math.atan2(direction[1], direction[0]));
    }
}
