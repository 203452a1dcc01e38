/*
 * Turns each pinch step into a bounded zoom around the fingers' focus point on the view's
 * baseMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

/** Pinch zoom of a ZoomImageView, kept between its fitted and maximum scale. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomImageView view;

    public ScaleListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ZoomImageView view = this.view;
        // The new scale is current times the gesture step, clamped to minScale to maxScale. For
        // example, current 1.0, min 1.0 and step 0.8 stay at 1.0.
        float scale = Math.max(view.minScale, Math.min(view.maxScale, view.currentScale * detector.getScaleFactor()));
        // The matrix needs the relative step, not the absolute scale. With max 3.0, current 2.5
        // and step 1.5, the scale is clamped to 3.0, so the factor is 1.2.
        float factor = scale / view.currentScale;
        view.currentScale = scale;
        Matrix matrix = view.baseMatrix;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // clampTranslation runs after the scale about the focus, so its correction is in the
        // matrix that is set next.
        view.clampTranslation();
        view.setImageMatrix(matrix);
        return true;
    }
}
