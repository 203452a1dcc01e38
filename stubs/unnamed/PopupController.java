// Stand-in for material's DropdownMenuEndIconDelegate as its popup-state runnable reads it: only the members this code calls.
package unnamed;

import android.widget.AutoCompleteTextView;

public class PopupController {
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
    public boolean endIconChecked;

    public PopupController(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    /** The end icon shows the popup state. */
    public void onPopupStateChanged(boolean showing) {
        endIconChecked = showing;
    }
}
