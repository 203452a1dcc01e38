/*
 * One click listener shared by several CompanionChatActivity controls, where kind picks the
 * action: close the screen, cancel, pick an image, or confirm through the view model.
 */
package unnamed;

import android.view.View;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import dev.qki.browser.ui.companion.CompanionChatActivity;

public final class CompanionClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanionChatActivity activity;

    public CompanionClickListener(CompanionChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CompanionChatActivity activity = this.activity;
        // Only 0, 1 and 2 have their own cases; every other kind confirms.
        switch (kind) {
            case 0: {
                int marker = CompanionChatActivity.classMarker;
                activity.finish();
                break;
            }
            case 1:
                // The activity's pending flag is cleared before the view model is told to cancel.
                activity.pendingFlag = false;
                activity.getViewModel().onCancel(null);
                break;
            case 2: {
                int marker = CompanionChatActivity.classMarker;
                // The image-only picker opens only while the view model is not sending and input
                // is not locked; otherwise the click does nothing.
                if (!activity.getViewModel().getState().getValue().isSending && !activity.inputLocked) {
                    activity.launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                }
                break;
            }
            default: {
                int marker = CompanionChatActivity.classMarker;
                activity.getViewModel().onConfirm(null);
                break;
            }
        }
    }

}
