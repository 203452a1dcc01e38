/*
 * Bridges the platform Animatable2 animation callback to a DrawableAnimationListener. Each start
 * and end event, with its drawable, goes straight to the listener given at construction.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
   public final DrawableAnimationListener listener;

   @Override
   public final void onAnimationEnd(Drawable drawable) {
      this.listener.onAnimationEnd(drawable);
   }

   @Override
   public final void onAnimationStart(Drawable drawable) {
      this.listener.onAnimationStart(drawable);
   }

   public AnimationCallbackAdapter(DrawableAnimationListener listener) {
      this.listener = listener;
   }
}
