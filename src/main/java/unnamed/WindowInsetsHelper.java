/*
 * Manages window-insets listeners on views through view tags. A listener is wrapped and installed
 * as the view's OnApplyWindowInsetsListener unless a compat dispatch tag is set, and dispatch
 * hands insets to the listener stored under the animation-callback tag.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import dev.qki.browser.R;

public abstract class WindowInsetsHelper {
   public static void dispatchApplyWindowInsets(WindowInsets insets, View view) {
      View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener)view.getTag(R.id.tag_window_insets_animation_callback);
      if(listener != null) {
         listener.onApplyWindowInsets(view, insets);
      }

   }

   public static WindowInsetsWrapper computeWindowInsets(View view, WindowInsetsWrapper insets, Rect rect) {
      WindowInsets platformInsets = insets.toWindowInsets();
      if(platformInsets != null) {
         return WindowInsetsWrapper.wrap(view.computeSystemWindowInsets(platformInsets, rect), view);
      }
      // With no platform insets, the output rect is emptied and the insets are returned unchanged.
      rect.setEmpty();
      return insets;
   }

   public static void setWindowInsetsListener(View view, InsetsListener listener) {
      Object adapter;
      if(listener != null) {
         InsetsListenerAdapter wrapped = new InsetsListenerAdapter(view, listener);
         adapter = wrapped;
      } else {
         adapter = null;
      }

      // Below API 30 the adapter is also stored under a tag, and a null listener clears that tag.
      if(Build.VERSION.SDK_INT < 30) {
         view.setTag(R.id.tag_on_apply_window_listener, adapter);
      }

      // While the compat dispatch tag is set, the view's platform listener is left as it is.
      if(view.getTag(R.id.tag_compat_insets_dispatch) != null) {
         return;
      }

      if(adapter != null) {
         view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)adapter);
      } else {
         // Clearing the listener reinstalls the animation-callback listener from its tag, which
         // may itself be null.
         view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)view.getTag(R.id.tag_window_insets_animation_callback));
      }

   }
}
