// Stand-in for appcompat's AppCompatSpinner (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.widget.Spinner;

public class DropdownSpinner extends Spinner {
    public final SpinnerDropdownPopup popup;

    public DropdownSpinner(Context context) {
        super(context);
        this.popup = new SpinnerDropdownPopup(this);
    }

    public SpinnerDropdownPopup getInternalPopup() {
        return popup;
    }
}
