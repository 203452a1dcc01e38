// Stand-in for core's WindowInsetsCompat (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsWrapper {
    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsWrapper wrap(WindowInsets insets, View view) {
        return new WindowInsetsWrapper(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
