// Stand-in for RecyclerView.OnItemTouchListener under the names this copy of RecyclerView's fast scroller
// implements.
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards RecyclerView's three item-touch callbacks, unchanged, to the renamed methods
 * implementers supply.
 */
public interface TouchListener extends RecyclerView.OnItemTouchListener {
    boolean shouldInterceptTouch(MotionEvent event);

    void handleTouchEvent(MotionEvent event);

    void onDisallowInterceptChanged(boolean disallowIntercept);

    @Override
    default boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        return shouldInterceptTouch(event);
    }

    @Override
    default void onTouchEvent(RecyclerView view, MotionEvent event) {
        handleTouchEvent(event);
    }

    @Override
    default void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        onDisallowInterceptChanged(disallowIntercept);
    }
}
