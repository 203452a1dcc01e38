// Stand-in for RecyclerView.LayoutManager.getPosition(View) as a static helper: the adapter
// position of a laid-out child, read from its layout params.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutPositions {
    public static int getPosition(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }
}
