// Stand-in for vectordrawable's VectorDrawableCompat (library code, not rebuilt):
// only the members the library copies in unnamed call; drawing goes to the platform drawable.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public class CompatVectorDrawable extends VectorDrawableBase {
    @Override
    public void draw(Canvas canvas) {
        if (platformDrawable != null) {
            platformDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (platformDrawable != null) {
            platformDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (platformDrawable != null) {
            platformDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
