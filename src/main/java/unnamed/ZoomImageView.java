/*
 * Shows a drawable that the user can pinch-zoom and drag by editing baseMatrix. fitToView scales
 * the image to fit the view and centres it, and that fit scale becomes minScale. Each touch event
 * goes to the scale and gesture detectors first, then drives the drag mode. Drag moves apply their
 * offset to savedMatrix, which is captured when a finger goes down and again when one lifts.
 * Whether ancestors may take the touch depends on zoom: above the fit scale the view keeps the
 * touch, and at the fit scale a move past the touch slop hands it back to them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ZoomImageView extends AppCompatImageView {
    /**
     * This is the live matrix. clampTranslation edits it in place, and callers pass it to
     * setImageMatrix.
     */
    public final Matrix baseMatrix;
    public float currentScale;
    public final GestureDetector gestureDetector;
    public final float maxScale;
    public final PointF lastPoint;
    public float lastY;
    public ZoomListener listener;
    public float minScale;
    public ZoomMode mode;
    public final Matrix savedMatrix;
    public final ScaleGestureDetector scaleDetector;
    public final int touchSlop;

    public ZoomImageView(Context context) {
        super(context, null, 0);
        baseMatrix = new Matrix();
        savedMatrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureHandler(this, 4));
        // The touch slop is in pixels scaled for this device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minScale = 1.0f;
        maxScale = 4.0f;
        currentScale = 1.0f;
        lastPoint = new PointF();
        mode = ZoomMode.NONE;
        setScaleType(ImageView.ScaleType.MATRIX);
        setClickable(true);
        setLongClickable(true);
    }

    public static void fitAfterDraw(ZoomImageView view) {
        runFitToView(view);
    }

    private static void runFitToView(ZoomImageView view) {
        view.fitToView();
    }

    // Centers the image when it is smaller than the view, otherwise keeps its edges inside the view.
    public void clampTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // The height is also scaled by the x factor, which assumes the same scale on both axes.
        float[] matrixValues = new float[9];
        Matrix matrix = baseMatrix;
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float drawWidth = drawable.getIntrinsicWidth() * scaleX;
        float drawHeight = drawable.getIntrinsicHeight() * scaleX;
        float minTransX = Math.min(0.0f, getWidth() - drawWidth);
        float minTransY = Math.min(0.0f, getHeight() - drawHeight);
        float targetX;
        // For example, with a view 1000 wide, a drawn width of 600 is centred at 200. A drawn
        // width of 1500 keeps x within -500 to 0, so 50 becomes 0 and -700 becomes -500.
        if (drawWidth <= getWidth()) {
            targetX = (getWidth() - drawWidth) / 2.0f;
        } else {
            float rawX = transX;
            float upper = 0.0f;
            if (rawX > upper) rawX = upper;
            targetX = Math.max(minTransX, rawX);
        }
        float targetY;
        if (drawHeight <= getHeight()) {
            targetY = (getHeight() - drawHeight) / 2.0f;
        } else {
            float rawY = transY;
            float upper = 0.0f;
            if (rawY > upper) rawY = upper;
            targetY = Math.max(minTransY, rawY);
        }
        // This only adjusts baseMatrix. The caller has to apply it with setImageMatrix afterwards.
        if (targetX != transX || targetY != transY) {
            matrix.postTranslate(targetX - transX, targetY - transY);
        }
    }

    public void requestParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        // Every ancestor gets the request, not just the direct parent.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent.getParent();
        }
    }

    public void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        Integer viewWidth = getWidth();
        // A zero size for the view or the drawable, such as before layout, leaves the matrix
        // untouched.
        if (viewWidth <= 0) viewWidth = null;
        if (viewWidth == null) return;
        int viewWidth2 = viewWidth;
        Integer viewHeight = getHeight();
        if (viewHeight <= 0) viewHeight = null;
        if (viewHeight == null) return;
        int viewHeight2 = viewHeight;
        Integer drawableWidth = drawable.getIntrinsicWidth();
        if (drawableWidth <= 0) drawableWidth = null;
        if (drawableWidth == null) return;
        int drawableWidth2 = drawableWidth;
        Integer drawableHeight = drawable.getIntrinsicHeight();
        if (drawableHeight <= 0) drawableHeight = null;
        if (drawableHeight == null) return;
        int drawableHeight2 = drawableHeight;
        Matrix matrix = baseMatrix;
        matrix.reset();
        // For example, a 1080x1920 view and a 2160x1080 drawable give a scale of min(0.5, 1.78) =
        // 0.5. The image is drawn at 1080x540 and moved down by 690.
        float scale = Math.min((float) viewWidth2 / (float) drawableWidth2, (float) viewHeight2 / (float) drawableHeight2);
        minScale = scale;
        float currentScale2 = scale;
        currentScale = currentScale2;
        matrix.postScale(currentScale2, currentScale2);
        matrix.postTranslate(((viewWidth2) - drawableWidth2 * scale) / 2.0f, ((viewHeight2) - drawableHeight2 * scale) / 2.0f);
        setImageMatrix(matrix);
    }

    public ZoomListener getListener() {
        return listener;
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change fits the image again and discards the current zoom.
        if (getDrawable() != null) fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        ScaleGestureDetector scaleGestureDetector = scaleDetector;
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        Matrix matrix = baseMatrix;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                savedMatrix.set(matrix);
                lastPoint.set(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                mode = ZoomMode.DRAG;
                // The 1.01 factor treats any scale within 1% of the fit as not zoomed. At that
                // scale ancestors may still intercept the touch.
                requestParentIntercept(currentScale > minScale * 1.01f);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom mode and blocks ancestors for the rest of the
                // gesture.
                mode = ZoomMode.ZOOM;
                requestParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZoomMode.DRAG && !scaleGestureDetector.isInProgress() && currentScale > minScale * 1.01f) {
                    // The offset is measured from the down point and applied to savedMatrix. It is
                    // not added up across moves, so each move starts again from the snapshot.
                    float dx = event.getX() - lastPoint.x;
                    float dy = event.getY() - lastPoint.y;
                    matrix.set(savedMatrix);
                    matrix.postTranslate(dx, dy);
                    clampTranslation();
                    setImageMatrix(matrix);
                    requestParentIntercept(true);
                } else if (mode == ZoomMode.DRAG && currentScale <= minScale * 1.01f) {
                    // Not zoomed in: hand the gesture back to the parent once it moves past the touch slop.
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    // Squared distances are compared. With a slop of 8, a move of (5,5) gives 50,
                    // which is not over 64. A move of (6,6) gives 72, which releases the touch.
                    if (dx * dx + dy * dy > touchSlop * touchSlop) {
                        requestParentIntercept(false);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = ZoomMode.NONE;
                // This snapshot is where the next drag starts. A lifted second finger also ends
                // drag mode, so the remaining finger does not pan until a new down.
                savedMatrix.set(matrix);
                if (currentScale <= minScale * 1.01f) {
                    requestParentIntercept(false);
                }
                break;
        }
        // Every event is consumed, so this view keeps the gesture unless an ancestor intercepts
        // it.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The posted runnable runs later from the view's message queue, not during this call.
        post(new ActionRunnable2((Object) this, 29));
    }

    /**
     * Together with lastY, this holds the down position that the slop check measures from.
     */
    public float lastX;

}
