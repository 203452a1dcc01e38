// Stand-in for RecyclerView.ItemDecoration under the names this copy of RecyclerView's fast scroller overrides:
// drawScrollbars is onDrawOver.
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DecorationBase extends RecyclerView.ItemDecoration {
    public abstract void drawScrollbars(Canvas canvas, RecyclerView parent);

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawScrollbars(canvas, parent);
    }
}
