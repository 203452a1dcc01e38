/*
 * Sets up the button listeners of an AlertDialog at the moment it is shown, choosing by kind which
 * group of views and handlers to wire. The four untyped fields are shared by every kind, and each
 * case casts them back to the types it expects, so the caller must store them in the matching
 * order. Listeners are installed in onShow because the dialog's buttons can be fetched only once
 * it is showing, and setting a click listener on a button replaces the default one that closes the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function2;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import dev.qki.browser.ui.DownloadsActivity;
import dev.qki.browser.ui.FeedbackActivity;
import dev.qki.browser.ui.UninstallRetentionActivity;

// Installs the button click listeners of a dialog once it is shown, replacing the default
// dismiss-on-click behaviour. The constructor captures the dialog and the views/data the
// listeners need; kind selects which dialog is being handled.
public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * 0 is the downloads dialog, 1 the source URL input with a neutral button, 2 the feedback
     * dialog; any other value is handled as the uninstall retention dialog.
     */
    public final int kind;
    public final AlertDialog dialog;
    public final Object fourth;
    public final Object third;
    public final Object second;
    public final KeyEvent.Callback first;

    /**
     * Arguments are stored as first, second, third, fourth in parameter order, whatever their
     * names, so they must be passed in the order the chosen case reads them.
     */
    public DialogShowListener(AlertDialog dialogHolder,
                               KeyEvent.Callback etType,
                               Object editTextViewHolder,
                               Object third,
                               KeyEvent.Callback etNote,
                               int kind) {
        this.kind = kind;
        this.dialog = dialogHolder;
        this.first = etType;
        this.second = editTextViewHolder;
        this.third = third;
        this.fourth = etNote;
    }

    /**
     * Always sets kind 0; the callback lands in fourth and the activity in third, matching the
     * casts in case 0.
     */
    public DialogShowListener(AlertDialog dialogHolder,
                               Function2 downloadCallback,
                               EditText etFeedback,
                               EditText etModel,
                               DownloadsActivity feedbackActivity) {
        this.kind = 0;
        this.dialog = dialogHolder;
        this.first = etFeedback;
        this.third = feedbackActivity;
        this.second = etModel;
        this.fourth = downloadCallback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                // Downloads dialog.
                EditText etFeedback = (EditText) this.first;
                DownloadsActivity feedbackActivity = (DownloadsActivity) this.third;
                EditText etModel = (EditText) this.second;
                Function2 downloadCallback = (Function2) this.fourth;

                AlertDialog dialog = this.dialog;
                View positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // The SubmitClickListener overload is picked by argument types, so each case
                // passes its views in a different order.
                positiveBtn.setOnClickListener(new SubmitClickListener(dialog, downloadCallback, etFeedback, etModel, feedbackActivity));
                return;
            }
            // Unlike the other cases this one wires two buttons: positive handles the typed URL,
            // and neutral gets a listener built from the stored activity and pending download.
            case 1: {
                EditText sourceUrl = (EditText) this.first;
                ActionLambda action = (ActionLambda) this.second;
                PendingDownload ruleBookView = (PendingDownload) this.third;
                Activity openWebpageActivity = (Activity) this.fourth;

                AlertDialog dialog = this.dialog;
                View positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveBtn.setOnClickListener(new InputClickListener(sourceUrl, dialog, action, ruleBookView, 0));
                View neutralBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                neutralBtn.setOnClickListener(new CancelClickListener(openWebpageActivity, ruleBookView, 6));
                return;
            }
            case 2: {
                // FeedbackActivity dialog.
                TextInputEditText etType = (TextInputEditText) this.first;
                TextInputEditText etNote = (TextInputEditText) this.second;
                TextInputEditText etContact = (TextInputEditText) this.third;
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.fourth;

                AlertDialog dialog = this.dialog;
                View positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveBtn.setOnClickListener(new SubmitClickListener(etType, etNote, etContact, feedbackActivity, dialog));
                return;
            }
            // Reached for every kind other than 0, 1 and 2; a field of the wrong type shows up as
            // a ClassCastException when the dialog opens.
            default: {
                // UninstallRetentionActivity dialog.
                UninstallRetentionActivity activity = (UninstallRetentionActivity) this.first;
                TextInputEditText descText = (TextInputEditText) this.second;
                TextInputEditText streakYear = (TextInputEditText) this.third;
                TextInputEditText streakMonth = (TextInputEditText) this.fourth;

                AlertDialog dialog = this.dialog;
                View positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveBtn.setOnClickListener(new SubmitClickListener(activity, dialog, descText, streakYear, streakMonth));
                return;
            }
        }
    }
}
