// Stand-in for a library-internal overlay that removes its view from the parent: only the members this code calls.
package unnamed;

import android.view.View;

public class OverlayView {
    public final View view;

    public OverlayView(View view) {
        this.view = view;
    }
}
