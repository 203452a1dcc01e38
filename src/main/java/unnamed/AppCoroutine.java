package unnamed;

import androidx.appcompat.app.AlertDialog;
import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.FeedbackActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (scope, continuation) for the suspend functions of AppCoroutine.kt: kind 0 sends
 * the new-feedback dialog, kind 1 downloads and shares an image from the page.
 */
public final class AppCoroutine implements Function2 {
    private final int kind;
    private final AlertDialog dialog;
    private final Object activity;
    private final String subject;
    private final String message;
    private final String contact;
    private final String url;

    /** completion comes from the coroutine-lambda shape the caller uses and is not needed. */
    public AppCoroutine(AlertDialog dialog, FeedbackActivity activity, String subject, String message, String contact, Continuation completion) {
        this.kind = 0;
        this.dialog = dialog;
        this.activity = activity;
        this.subject = subject;
        this.message = message;
        this.contact = contact;
        this.url = null;
    }

    public AppCoroutine(String url, MainActivity activity, Continuation completion) {
        this.kind = 1;
        this.dialog = null;
        this.activity = activity;
        this.subject = null;
        this.message = null;
        this.contact = null;
        this.url = url;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 0) {
            return AppCoroutineKt.submitFeedbackDialog(dialog, (FeedbackActivity) activity, subject, contact, message, (Continuation) continuation);
        }
        return AppCoroutineKt.fetchAndShareImage((MainActivity) activity, url, (CoroutineScope) scope, (Continuation) continuation);
    }
}
