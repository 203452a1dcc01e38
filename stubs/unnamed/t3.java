// Stand-in for androidx.core's AccessibilityViewCommand as the decompiled code names it: only the member TaggedWrapper implements.
package unnamed;

import android.view.View;

public interface t3 {
    boolean i(View view);
}
