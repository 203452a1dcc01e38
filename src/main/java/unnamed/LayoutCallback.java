/*
 * Adds a layout hook: view, four edges, scroll height, int array.
 */
package unnamed;

import android.view.View;

public interface LayoutCallback extends NestedScrollCallbacks {
    void onLayout(View view, int leftEdge, int topEdge, int rightEdge, int bottomEdge, int scrollHeight, int[] unconsumedHeight);
}
