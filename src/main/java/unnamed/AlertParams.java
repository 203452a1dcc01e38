/*
 * Mutable holder for alert dialog settings, such as icon, title, message, views, button labels and
 * listeners, list items and cancel handling, with a layout inflater taken from its themed context.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public View customView;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public ListAdapter adapter;
    public CharSequence[] items;
    public boolean cancelable;
    /**
     * Starts at -1, outside any valid list index, so no item begins checked.
     */
    public int checkedItem = -1;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;
    public DialogInterface.OnClickListener itemsListener;
    public boolean checked;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // Dialogs start cancelable; a caller must clear this flag to prevent cancelling.
        this.cancelable = true;
        // The inflater is looked up through the themed context, so views it inflates pick up that
        // theme.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
