// Stand-in for material's SideSheetBehavior.StateSettlingTracker (package-private there): only the members this code calls.
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class SettlingTracker {
    public boolean active;
    public int state;
    public final SideSheetBehavior target;
    public final View view;
    public ViewDragHelper dragHelper;
    public final ActionRunnable2 continueSettling;

    public SettlingTracker(SideSheetBehavior target, View view, ViewDragHelper dragHelper) {
        this.target = target;
        this.view = view;
        this.dragHelper = dragHelper;
        this.continueSettling = new ActionRunnable2(this, 16);
    }

    /** Keeps settling toward the state: the next step is posted on the view once. */
    public void applyState(int state) {
        this.state = state;
        if (!active) {
            view.postOnAnimation(continueSettling);
            active = true;
        }
    }
}
