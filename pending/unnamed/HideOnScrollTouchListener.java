/*
 * Reacts to touch-exploration changes: when exploration turns on while the behavior's j equals 1,
 * it calls a method on the stored view. A mode of 0 handles the behavior as a
 * HideBottomViewOnScrollBehavior and calls w; any other mode handles it as a
 * HideViewOnScrollBehavior and calls x.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnScrollTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final int mode;

    public HideOnScrollTouchListener(CoordinatorBehavior behavior, View view, int mode) {
        this.mode = mode;
        this.behavior = behavior;
        this.view = view;
    }

    public final CoordinatorBehavior behavior;
    public final View view;

    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        // The mode must match the behavior's real type, because a mismatched behavior throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0 -> {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.behavior;
                // Turning exploration off never triggers anything, and neither does any j value
                // other than 1.
                if (isEnabled && behavior.j == 1) {
                    behavior.w(this.view);
                }
            }
            default -> {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.behavior;
                if (isEnabled && behavior.j == 1) {
                    behavior.x(this.view);
                }
            }
        }
    }
}
