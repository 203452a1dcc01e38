/*
 * Margin-aware layout params whose three constructors only pass through to
 * ViewGroup.MarginLayoutParams: explicit width and height, XML attributes, or another params
 * object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ContainerLayoutParams extends ViewGroup.MarginLayoutParams {
    public ContainerLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ContainerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ContainerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
