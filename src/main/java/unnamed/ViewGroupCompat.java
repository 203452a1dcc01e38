/*
 * Static forwarders that pass their arguments unchanged to ViewGroup.suppressLayout and
 * ViewGroup.getChildDrawingOrder.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupCompat {
    public static void suppressChildLayout(ViewGroup viewGroup, boolean z) {
        viewGroup.suppressLayout(z);
    }

    public static int getChildDrawingOrderAt(ViewGroup viewGroup, int i) {
        return viewGroup.getChildDrawingOrder(i);
    }
}
