/*
 * Layout parameters that add span, gravity, column-edge and header fields to LayoutParamsWeight.
 * Each constructor only forwards to the matching super constructor, so the added fields start as
 * false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends LayoutParamsWeight {
    public boolean isFullSpan;
    public int spanSize;
    public int gravity;
    public boolean isFirstColumn;
    public boolean isLastColumn;
    public boolean isHeader;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
