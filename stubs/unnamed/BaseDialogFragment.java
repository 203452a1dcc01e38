// Stand-in for fragment's DialogFragment as the library's dialog fragment extends it (library code,
// not rebuilt): only the members the library copies in unnamed call.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public abstract class BaseDialogFragment {
    public boolean showsDialog = true;
    public FragmentHost host;

    public abstract Dialog onCreateDialog();

    public void onCancel(DialogInterface dialog) {
    }
}
