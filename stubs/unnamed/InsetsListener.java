// Stand-in for core's OnApplyWindowInsetsListener (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
