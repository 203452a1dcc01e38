/*
 * Handles clicks for three dialog forms, chosen by the kind each constructor fixes. Kind 0 checks
 * a URL and hands it to a callback. Kinds 1 and 2 collect three text fields and launch a submit
 * coroutine through Coroutines.launch on ActivityScope.of the activity. The loosely typed fields
 * mean something different per kind, and onClick casts them back to what that kind's constructor
 * stored. Every field's text is read at click time.
 */
package unnamed;

import android.text.Editable;
import kotlin.jvm.functions.Function2;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import dev.qki.browser.R;
import dev.qki.browser.ui.DownloadsActivity;
import dev.qki.browser.ui.FeedbackActivity;
import dev.qki.browser.ui.UninstallRetentionActivity;

public final class SubmitClickListener implements View.OnClickListener {

    /**
     * Holds 0, 1 or 2, one value per constructor; 2 runs the default branch of onClick.
     */
    public final int kind;

    /**
     * Kind 0 stores the URL field here, kind 1 the first text field and kind 2 the activity; extra
     * and secondary likewise change meaning per kind, as the casts in onClick show.
     */
    public final KeyEvent.Callback target;
    public final KeyEvent.Callback extra;
    public final  EditText secondary;

    /**
     * Holds the callback for kind 0, the activity for kind 1 and the body field for kind 2.
     */
    public final Object payload;
    public final AlertDialog dialog;

    public SubmitClickListener(
            final TextInputEditText target,
            final TextInputEditText secondary,
            final TextInputEditText extra,
            final FeedbackActivity payload,
            final AlertDialog dialog
    )
    {
        this.kind = 1;
        this.target = target;
        this.secondary = secondary;
        this.extra = extra;
        this.payload = payload;
        this.dialog = dialog;
    }

    public SubmitClickListener(
            final UninstallRetentionActivity target,
            final AlertDialog dialog,
            final TextInputEditText secondary,
            final TextInputEditText extra,
            final TextInputEditText payload
    )
    {
        this.kind = 2;
        this.target = target;
        this.dialog = dialog;
        this.secondary = secondary;
        this.extra = extra;
        this.payload = payload;
    }

    public SubmitClickListener(final AlertDialog dialog,  final Function2 payload, final EditText target, final EditText e2, final DownloadsActivity extra) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.secondary = e2;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object extra = this.payload;
        final KeyEvent.Callback extra2 = this.extra;
        final  EditText editText = this.secondary;
        final KeyEvent.Callback target = this.target;
        switch (kind)
        {
            case 0:{
                final EditText editText2 = (EditText)target;
                final DownloadsActivity downloadsActivity = (DownloadsActivity) extra2;
                final Function2 downloadCallback = (Function2) extra;
                // A missing Editable or string turns into the empty string, which fails the prefix
                // check below and shows the invalid-URL toast.
                final Editable text = editText2.getText();
                String s = null;
                String invoke;
                if (text != null) {
                    final String string = text.toString();
                    if (string != null) {
                        invoke = StringUtils.trim(string).toString();
                    }
                    else {
                        invoke = null;
                    }
                }
                else {
                    invoke = null;
                }
                if (invoke == null) {
                    invoke = "";
                }
                if (TextUtils2.startsWith(invoke, "http://", true) || TextUtils2.startsWith(invoke, "https://", true)) {
                    final Editable text2 = editText.getText();
                    String s2;
                    if (text2 != null) {
                        final String string2 = text2.toString();
                        if (string2 != null) {
                            s2 = StringUtils.trim(string2).toString();
                        }
                        else {
                            s2 = null;
                        }
                    }
                    else {
                        s2 = null;
                    }
                    if (s2 != null) {
                        s = s2;
                    } else {
                        s = "";
                    }
                    // A blank second field is passed as null, so the callback never receives an
                    // empty or blank second value.
                    if (StringUtils.isBlank(s)) {
                        s = null;
                    }
                    // The dialog is dismissed before the callback runs, and the callback gets the
                    // URL first and the optional second value after it.
                    dialog.dismiss();
                    downloadCallback.invoke(invoke, s);
                }
                else {
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(downloadsActivity, R.string.download_invalid_url, 0).show();
                }
                break;
            }
            case 1:
            {
                final TextInputEditText textInputEditText = (TextInputEditText) target;
                final TextInputEditText textInputEditText2 = (TextInputEditText) secondary;
                final TextInputEditText textInputEditText3 = (TextInputEditText) extra2;
                final FeedbackActivity feedbackActivity = (FeedbackActivity) extra;
                final int l0 = FeedbackActivity.CLASS_FLAGS;
                // Kind 1 reads target, secondary and extra in that order; only the secondary text
                // is required.
                final Editable text3 = textInputEditText.getText();
                String s3 = null;
                String string3;
                if (text3 != null) {
                    string3 = text3.toString();
                }
                else {
                    string3 = null;
                }
                if (string3 == null) {
                    string3 = "";
                }
                // Trimming comes after the null-to-empty step, so the first value is never null
                // when passed on.
                final String string4 = StringUtils.trim(string3).toString();
                final Editable text4 = textInputEditText2.getText();
                String string5;
                if (text4 != null) {
                    string5 = text4.toString();
                }
                else {
                    string5 = null;
                }
                if (string5 == null) {
                    string5 = "";
                }
                final String string6 = StringUtils.trim(string5).toString();
                final Editable text5 = textInputEditText3.getText();
                if (text5 != null) {
                    s3 = text5.toString();
                }
                String s4 = s3;
                if (s3 == null) {
                    s4 = "";
                }
                final String string7 = StringUtils.trim(s4).toString();
                // An empty body shows the required toast and returns, leaving the dialog and its
                // button as they were.
                if (string6.length() == 0) {
                    Toast.makeText(feedbackActivity, R.string.feedback_body_required, 0).show();
                    break;
                }
                else {
                    final AlertDialog d = dialog;
                    // Button -1 is DialogInterface.BUTTON_POSITIVE; it is disabled before the
                    // coroutine starts, so clicking it again cannot launch a second submission.
                    d.getButton(-1).setEnabled(false);
                    // The coroutine gets the dialog, the activity and the three trimmed strings in
                    // the order target, secondary, extra.
                    Coroutines.launch(ActivityScope.of(feedbackActivity), null, null, new AppCoroutine(d, feedbackActivity, string4, string6, string7, null), 3);
                    break;
                }
            }
            default:
            {
                final UninstallRetentionActivity uninstallRetentionActivity = (UninstallRetentionActivity) target;
                final TextInputEditText textInputEditText4 = (TextInputEditText) secondary;
                final TextInputEditText textInputEditText5 = (TextInputEditText) extra2;
                final TextInputEditText textInputEditText6 = (TextInputEditText) extra;
                final int l2 = UninstallRetentionActivity.CLASS_FLAGS;
                // In kind 2, secondary is the subject, payload the body and extra the third field,
                // matching the third, fifth and fourth constructor arguments.
                final Editable text6 = ((EditText)textInputEditText4).getText();
                String string8;
                if (text6 != null) {
                    string8 = text6.toString();
                }
                else {
                    string8 = null;
                }
                if (string8 == null) {
                    string8 = "";
                }
                String a0 = StringUtils.trim(string8).toString();
                // A blank subject is replaced by the uninstall_issue_other_default_subject string
                // resource.
                if (StringUtils.isBlank(a0)) {
                    a0 = uninstallRetentionActivity.getString(R.string.uninstall_issue_other_default_subject);
                }
                final Editable text7 = ((EditText)textInputEditText6).getText();
                String string9;
                if (text7 != null) {
                    string9 = text7.toString();
                }
                else {
                    string9 = null;
                }
                if (string9 == null) {
                    string9 = "";
                }
                final String string10 = StringUtils.trim(string9).toString();
                final Editable text8 = ((EditText)textInputEditText5).getText();
                String string11;
                if (text8 != null) {
                    string11 = text8.toString();
                }
                else {
                    string11 = null;
                }
                if (string11 == null) {
                    string11 = "";
                }
                final String string12 = StringUtils.trim(string11).toString();
                // Only the body is required; an empty body shows the same toast as kind 1 and
                // returns.
                if (string10.length() == 0) {
                    Toast.makeText(uninstallRetentionActivity, R.string.feedback_body_required, 0).show();
                    break;
                }
                else {
                    final AlertDialog d2 = dialog;
                    // Unlike kind 1, the disabled button is also handed to CoroutineTask2, along
                    // with the activity, dialog, subject, body and third text.
                    final Button h2 = d2.getButton(-1);
                    h2.setEnabled(false);
                    Coroutines.launch(ActivityScope.of(uninstallRetentionActivity), null, null, new CoroutineTask2(uninstallRetentionActivity, d2, h2, a0, string10, string12, null), 3);
                    break;
                }
            }
        }
    }
}
