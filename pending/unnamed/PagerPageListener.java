/*
 * Reacts to a ViewPager2's page events in one of two modes. The mode is fixed at construction and
 * read again on every callback.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

// Mode 0 keeps the pager's current item in sync; any other mode clears focus from the old page.
public final class PagerPageListener extends PageChangeCallback {
    public final int mode;
    public final ViewPager2 viewPager;

    public PagerPageListener(ViewPager2 viewPager, int mode) {
        this.mode = mode;
        this.viewPager = viewPager;
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (this.mode) {
            case 0:
                if (state == 0) {
                    // State 0 is ViewPager2's idle scroll state, so the current item is refreshed
                    // only after scrolling has settled.
                    this.viewPager.updateCurrentItem();
                }
            default:
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int mode = this.mode;
        ViewPager2 viewPager2 = this.viewPager;
        switch (mode) {
            case 0:
                // Only a real change writes mCurrentItem and notifies the accessibility provider,
                // so selecting the same position again does nothing.
                if (viewPager2.mCurrentItem != position) {
                    viewPager2.mCurrentItem = position;
                    viewPager2.mAccessibilityProvider.onSetNewCurrentItem();
                    return;
                }
                return;
            default:
                viewPager2.clearFocus();
                // If clearing focus still leaves focus inside the pager, focus is handed to the
                // inner RecyclerView; 2 is View.FOCUS_FORWARD.
                if (viewPager2.hasFocus()) {
                    viewPager2.mRecyclerView.requestFocus(2);
                    return;
                }
                return;
        }
    }
}
