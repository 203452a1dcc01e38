package unnamed;

import android.content.DialogInterface;

/** "No" of the hot-sites import dialog: closes it and imports nothing. */
public final class HotSitesNoListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int kind;

    public HotSitesNoListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
