/*
 * Copies layout settings from a TextView: its text direction heuristic onto a StaticLayout
 * builder, and whether it scrolls horizontally.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextViewLayoutCompat extends TextViewLayoutCompatBase {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView view) {
        builder.setTextDirection(view.getTextDirectionHeuristic());
    }

    @Override
    public boolean canScrollHorizontally(TextView view) {
        return view.isHorizontallyScrollable();
    }
}
