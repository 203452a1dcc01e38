// Stand-in for core's ViewCompat platform insets listener adapter (library code, not rebuilt):
// only the members the library copies in unnamed call. Hands platform insets to the listener.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsListener listener;

    public InsetsListenerAdapter(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsWrapper result = listener.onApplyWindowInsets(v, WindowInsetsWrapper.wrap(insets, v));
        return result != null ? result.toWindowInsets() : insets;
    }
}
