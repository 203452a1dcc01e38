package unnamed;

import android.view.View;

public final class ViewBinder {
    private ViewBinder() {
    }

    /** The child view with the given id, or null when the layout has none. */
    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
