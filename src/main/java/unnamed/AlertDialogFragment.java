/*
 * Supplies the dialog a fragment shows. A dialog already set in the field takes priority;
 * otherwise a plain AlertDialog is built once against the host activity and then reused.
 * Cancellation is passed on to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class AlertDialogFragment extends BaseDialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public AlertDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog() {
        if (this.dialog != null) {
            return this.dialog;
        }
        // Turned off only on the path that builds or reuses the fragment's own AlertDialog; a
        // preset dialog leaves showsDialog as it was.
        this.showsDialog = false;
        if (this.alertDialog == null) {
            FragmentHost host = this.host;
            HostActivity activity = host == null ? null : host.activity;
            // The builder needs a context, so the host activity must be attached the first time
            // this runs.
            Checks.notNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
        }
        return this.alertDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The listener is optional; with none set, cancelling does nothing here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }
}
