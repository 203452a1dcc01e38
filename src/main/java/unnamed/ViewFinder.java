package unnamed;

import android.view.View;

/** Looks up a child view of an inflated layout by id (viewbinding's findChildViewById). */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
