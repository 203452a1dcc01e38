package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

/** Reads the system bar insets from window insets. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** System bar insets; before API 30 the system window insets. */
    public static InsetValues extractInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            return new InsetValues(bars.left, bars.top, bars.right, bars.bottom);
        }
        return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
