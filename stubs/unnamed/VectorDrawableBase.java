// Stand-in for vectordrawable's VectorDrawableCommon (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public abstract class VectorDrawableBase extends Drawable {
    /** The platform drawable this one delegates to. */
    public VectorDrawable platformDrawable;
}
