package unnamed;

import android.view.View;

/** Shows the menu of a long-pressed site tile. */
public interface ItemMenuHandler {
    void showItemMenu(View anchor, SiteEntry entry);
}
