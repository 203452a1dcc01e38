package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

/** Kind 0: the download confirm dialog's OK button hands the (edited) file name to the action. */
public final class InputClickListener implements View.OnClickListener {
    public final EditText input;
    public final AlertDialog dialog;
    public final Function1 action;
    public final Object extra;
    public final int kind;

    public InputClickListener(EditText input, AlertDialog dialog, Function1 action, Object extra, int kind) {
        this.input = input;
        this.dialog = dialog;
        this.action = action;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        PendingDownload info = (PendingDownload) this.extra;
        String name = this.input.getText().toString().trim();
        // An emptied field keeps the name the download was offered with.
        if (name.isEmpty()) {
            name = info.fileName;
        }
        this.dialog.dismiss();
        this.action.invoke(name);
    }
}
