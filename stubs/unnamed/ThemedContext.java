// Stand-in for appcompat's ContextThemeWrapper (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
