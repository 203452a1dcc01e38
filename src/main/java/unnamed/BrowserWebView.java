package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.webkit.WebView;

/** A tab's web view: its text-selection menu gets the app's own search item. */
public class BrowserWebView extends WebView {
    public BrowserWebView(Context context) {
        super(context);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(new SelectionActionModeCallback(callback, this), type);
    }
}
