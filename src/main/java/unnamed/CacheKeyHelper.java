/*
 * Collects an alert dialog's title, message and two buttons into a params object through chained
 * setters; show() then copies them into a MaterialAlertDialogBuilder and shows the dialog. Setters
 * resolve string resources at once through the themed context made at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The material alert-dialog builder the code names CacheKeyHelper: callers fill its params
 * (AlertParams) and show() makes the dialog from them.
 * (SeekTableMap names another helper CacheKeyHelper(int, int): not written here.)
 */
public class CacheKeyHelper {
    /**
     * Typed as Object, so each setter and show() casts it back to AlertParams. The view and
     * cancelability have no setter here and reach show() only through this object.
     */
    public final Object params;

    public CacheKeyHelper(Context context) {
        // Wraps the caller's context with its current theme, so text lookups and the builder in
        // show() both use that theme.
        this.params = new AlertParams(new ContextThemeWrapper(context, context.getTheme()));
    }

    public CacheKeyHelper setTitle(int titleId) {
        AlertParams p = (AlertParams) params;
        p.title = p.context.getText(titleId);
        return this;
    }

    public CacheKeyHelper setMessage(int messageId) {
        AlertParams p = (AlertParams) params;
        p.message = p.context.getText(messageId);
        return this;
    }

    public CacheKeyHelper setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) params;
        p.positiveButtonText = p.context.getText(textId);
        p.positiveButtonListener = listener;
        return this;
    }

    public CacheKeyHelper setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) params;
        p.negativeButtonText = p.context.getText(textId);
        p.negativeButtonListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertParams p = (AlertParams) params;
        // Each call builds a new dialog from the current params, so calling show() twice shows two
        // dialogs.
        return new MaterialAlertDialogBuilder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setView(p.view)
                .setCancelable(p.cancelable)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .show();
    }
}
