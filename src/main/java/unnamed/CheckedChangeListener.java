/*
 * Forwards a switch toggle for one site to the list state's callback, but only when the new
 * checked state differs from the enabled state captured at construction.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SiteEntry site;
    public final SiteListState listState;
    public final boolean currentEnabled;

    public CheckedChangeListener(boolean currentEnabled, SiteListState siteListState, SiteEntry siteEntry) {
        this.currentEnabled = currentEnabled;
        this.listState = siteListState;
        this.site = siteEntry;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        compoundButton.getClass();
        // Equal values mean nothing changed for this site, so no toggle is sent.
        if (checked == this.currentEnabled) {
            return;
        }
        this.listState.onToggle.invoke(this.site, Boolean.valueOf(checked));
    }
}
