/*
 * A SurfaceRequest whose width, height and transform are fixed when it is constructed; the
 * overridden getters return these values instead of the inherited ones.
 */
package unnamed;

import android.util.Size;

public final class FixedSizeSurfaceRequest extends SurfaceRequest {
    public final Object lock2;
    public final int width;
    public final int height;
    public final Transform fixedSizeTransform;

    public FixedSizeSurfaceRequest(final SurfaceRequestConfig config, final Size size, final Transform fixedSizeTransform) {
        super(config);
        this.lock2 = new Object();
        // without a size, the wrapped instance's dimensions are used
        if (size == null) {
            this.width = delegate.getWidth();
            this.height = delegate.getHeight();
        }
        else {
            // An explicit size takes precedence. The dimensions are copied into final fields once,
            // so later size changes elsewhere do not reach this request.
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.fixedSizeTransform = fixedSizeTransform;
    }

    @Override
    public final Transform getTransform() {
        return this.fixedSizeTransform;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
