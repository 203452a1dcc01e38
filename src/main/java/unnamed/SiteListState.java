package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * State of a list of sites whose rows can be switched on or off: onToggle gets the site and its
 * new enabled state.
 */
public final class SiteListState {
    public final Function2<SiteEntry, Boolean, Unit> onToggle;

    public SiteListState(Function2<SiteEntry, Boolean, Unit> onToggle) {
        this.onToggle = onToggle;
    }
}
