/*
 * Callbacks for nested scrolling between a child and its target view; every method takes the
 * scroll type, and onNestedPreScroll also receives a consumed array beside dx and dy.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
   void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

   void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

   void onNestedScrollAccepted(View child, View target, int axes, int type);

   boolean onStartNestedScroll(View child, View target, int axes, int type);

   void onStopNestedScroll(View target, int type);
}
