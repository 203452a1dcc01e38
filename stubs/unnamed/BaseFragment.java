// Stand-in for fragment's DialogFragment (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.DialogInterface;
import android.app.Dialog;

public class BaseFragment extends AppFragment {
    public Dialog dialog;
    public boolean showsDialog = true;
    /** Set while onCreateView has not yet returned a view. */
    public boolean viewPending;

    public void onDismiss(DialogInterface dialog) {
    }
}
