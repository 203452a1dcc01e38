/*
 * Wraps another selection action-mode callback to add a search entry. Create and prepare let the
 * wrapped callback fill the menu first, then make sure SearchMenuHelper's search item is present.
 * Clicking that item reads the selected text through JavaScript and closes the mode. Every other
 * call goes to the wrapped callback.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import dev.qki.browser.R;

public final class SelectionActionModeCallback extends ActionMode.Callback2 {
    public final ActionMode.Callback wrapped;
    public final BrowserWebView webView;

    public SelectionActionModeCallback(ActionMode.Callback callback, BrowserWebView browserWebView) {
        this.wrapped = callback;
        this.webView = browserWebView;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        actionMode.getClass();
        menuItem.getClass();
        // The search item is recognized by its fixed id or by isSearchItem. The script returns an
        // empty string when reading the selection throws. The text reaches ScriptCallback
        // asynchronously, and the mode is finished at once.
        if (menuItem.getItemId() == 1263424305 || SearchMenuHelper.isSearchItem(menuItem)) {
            WebView view = this.webView;
            view.evaluateJavascript("(function(){try{return window.getSelection().toString();}catch(e){return '';}})()", new ScriptCallback(view, 0));
            actionMode.finish();
            return true;
        }
        return this.wrapped.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getClass();
        menu.getClass();
        boolean z = this.wrapped.onCreateActionMode(actionMode, menu);
        String title = this.webView.getResources().getString(R.string.web_selection_search);
        SearchMenuHelper.ensureSearchItem(menu, title);
        return z;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        actionMode.getClass();
        this.wrapped.onDestroyActionMode(actionMode);
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        actionMode.getClass();
        view.getClass();
        rect.getClass();
        ActionMode.Callback callback = this.wrapped;
        // A plain Callback has no onGetContentRect, so in that case the default Callback2 behavior
        // is used.
        if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(actionMode, view, rect);
        } else {
            super.onGetContentRect(actionMode, view, rect);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getClass();
        menu.getClass();
        boolean z = this.wrapped.onPrepareActionMode(actionMode, menu);
        String title = this.webView.getResources().getString(R.string.web_selection_search);
        boolean added = SearchMenuHelper.ensureSearchItem(menu, title);
        // Reports a menu change when the wrapped callback changed the menu or when the search item
        // had to be added.
        return z || added;
    }
}
