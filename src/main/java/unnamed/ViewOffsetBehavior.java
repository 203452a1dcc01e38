/*
 * Coordinator layout behaviour that first lets the parent lay out the child, then keeps a dd0
 * helper bound to that child. On each layout it stores the child's current top in a and left in b,
 * calls the helper's b(), and moves any nonzero tempOffset into the helper's c before clearing it.
 * getTopAndBottomOffset reads c back, or 0 before the first layout creates the helper.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
   public dd0 offsetHelper;
   public int tempOffset = 0;

   public ViewOffsetBehavior(int ignored) {
   }

   public ViewOffsetBehavior() {
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      this.layoutChild(parent, child, layoutDirection);
      // The helper is created once, on the first layout, and stays bound to that first child.
      if (this.offsetHelper == null) {
         dd0 created = new dd0();
         created.d = child;
         this.offsetHelper = created;
      }

      dd0 helper = this.offsetHelper;
      View view = (View)helper.d;
      helper.a = view.getTop();
      helper.b = view.getLeft();
      this.offsetHelper.b();
      int offset = this.tempOffset;
      // A pending tempOffset is used once: b() runs again only when it changes c, and tempOffset
      // returns to 0 either way.
      if (offset != 0) {
         dd0 current = this.offsetHelper;
         if (current.c != offset) {
            current.c = offset;
            current.b();
         }

         this.tempOffset = 0;
      }

      return true;
   }

   public final int getTopAndBottomOffset() {
      dd0 helper = this.offsetHelper;
      return helper != null ? helper.c : 0;
   }

   public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      parent.onLayoutChild(child, layoutDirection);
   }
}
