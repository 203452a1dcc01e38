// Stand-in for vectordrawable's Animatable2Compat.AnimationCallback (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableAnimationListener {
    public void onAnimationStart(Drawable drawable) {
    }

    public void onAnimationEnd(Drawable drawable) {
    }
}
