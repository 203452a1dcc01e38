/*
 * Content frame for a popup panel that gives its owner first pick of key events and closes panel 0
 * on a touch-down well outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class PopupContentView extends ContentFrameLayout {
   public final DecorDelegate owner;

   public PopupContentView(DecorDelegate popup, ThemedContext context) {
      super(context);
      this.owner = popup;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      return this.owner.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      if (ev.getAction() == 0) {
         int x = (int)ev.getX();
         int y = (int)ev.getY();
         // A touch counts as outside only beyond a 5-pixel margin; with width 100, x = 106 closes
         // the panel and x = 104 does not.
         if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            this.owner.closePanel(this.owner.getPanel(0), true);
            return true;
         }
      }

       return super.onInterceptTouchEvent(ev);
   }

   @Override
   public final void setBackgroundResource(int resid) {
      this.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getContext(), resid));
   }
}
