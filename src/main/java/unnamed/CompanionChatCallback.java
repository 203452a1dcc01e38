/*
 * Receives activity results for CompanionChatActivity, with the kind fixed at construction
 * deciding how obj is read: kinds 0 and 1 get an ActivityResult, kind 2 a Boolean permission
 * grant, and any other kind a Uri. Each branch either finishes the activity, refreshes its chat
 * controller, starts voice input or launches background work.
 */
package unnamed;

import android.net.Uri;
import androidx.activity.result.ActivityResult;
import android.widget.Toast;

import dev.qki.browser.R;
import dev.qki.browser.ui.companion.CompanionChatActivity;

public final class CompanionChatCallback implements ResultListener {
    public final int kind;
    public final CompanionChatActivity activity;

    public CompanionChatCallback(CompanionChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // unnamed.ResultListener
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int staticIndex = CompanionChatActivity.STATIC_INDEX;
                // getClass() throws a NullPointerException on a null result, so this branch never
                // continues with a missing result.
                result.getClass();
                this.activity.authPending = false;
                // -1 is Activity.RESULT_OK: success logs companion_auth_success and refreshes the
                // chat, while any other code, such as a cancel, closes the activity.
                if (result.getResultCode() == -1) {
                    Analytics.logEvent2(this.activity, null, "companion_auth_success");
                    this.activity.getChatController().refresh();
                } else {
                    this.activity.finish();
                }
                break;
            case 1:
                ActivityResult result2 = (ActivityResult) obj;
                int staticIndex2 = CompanionChatActivity.STATIC_INDEX;
                result2.getClass();
                // This is the reverse of kind 0: an OK result closes the activity, and any other
                // code refreshes the chat.
                if (result2.getResultCode() == -1) {
                    this.activity.finish();
                } else {
                    this.activity.getChatController().refresh();
                }
                break;
            case 2:
                boolean isMicGranted = (Boolean) obj;
                // pendingVoiceStart is cleared on every path, so one grant starts voice input at
                // most once; a denial also shows a short toast (duration 0).
                if (isMicGranted && this.activity.pendingVoiceStart) {
                    this.activity.pendingVoiceStart = false;
                    this.activity.startVoiceInput();
                } else {
                    this.activity.pendingVoiceStart = false;
                    if (!isMicGranted) {
                        Toast.makeText(this.activity, R.string.chatgpt_mic_denied, 0).show();
                    }
                }
                break;
            default:
                Uri uri = (Uri) obj;
                int staticIndex3 = CompanionChatActivity.STATIC_INDEX;
                // A null Uri is ignored; otherwise the Uri goes to a BackgroundSuspendAction
                // launched in the activity's scope.
                if (uri != null) {
                    Coroutines.launch(ActivityScope.of(this.activity), null, null, new BackgroundSuspendAction(this.activity, uri, null, 10), 3);
                }
                break;
        }
    }
}
