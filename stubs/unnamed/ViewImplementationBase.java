// Stand-in for CameraX view's PreviewViewImplementation: the base a preview view implementation extends.
package unnamed;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ViewImplementationBase {
    public Size resolution;
    public final FrameLayout parent;
    public final TransformHelper transform;
    public boolean surfaceProvided;

    public ViewImplementationBase(FrameLayout parent, TransformHelper transform) {
        this.parent = parent;
        this.transform = transform;
    }

    public abstract View getPreview();

    public abstract Bitmap getPreviewBitmap();

    public abstract void onAttachedToWindow();

    public abstract void onDetachedFromWindow();

    public abstract void onSurfaceRequested(SurfaceRequest2 surfaceRequest, SurfaceRequestConsumer consumer);

    public abstract ExecutionFuture waitForNextFrame();

    /** Lays the preview out again now that it has a surface. */
    public void notifySurfaceProvided() {
        View preview = getPreview();
        if (preview != null) {
            preview.requestLayout();
        }
    }
}
