/*
 * Looks up each view of the companion chat screen once from root by its id and keeps it in a final
 * field, so callers read the views without calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import dev.qki.browser.R;
import dev.qki.browser.ui.SafeRecyclerView;

/** The views of the companion chat screen (activity_companion_chat). */
public final class CompanionChatBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final SafeRecyclerView messageList;
    public final TextView typingIndicator;
    public final LinearLayout imageBar;
    public final ImageView imagePreview;
    public final ImageButton imageRemoveButton;
    public final ImageButton attachButton;
    public final ImageButton micButton;
    /** The message input; inputField names the same view. */
    public final EditText messageInput;
    public final EditText inputField;
    public final ImageButton stopButton;
    public final MaterialButton sendButton;

    /**
     * root must already be inflated from the layout that holds these ids; findViewById returns
     * null for an id it cannot find, so that field would stay null.
     */
    public CompanionChatBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.companion_chat_toolbar);
        messageList = root.findViewById(R.id.companion_chat_list);
        typingIndicator = root.findViewById(R.id.companion_chat_typing);
        imageBar = root.findViewById(R.id.companion_chat_image_bar);
        imagePreview = root.findViewById(R.id.companion_chat_image_preview);
        imageRemoveButton = root.findViewById(R.id.companion_chat_image_remove);
        attachButton = root.findViewById(R.id.companion_chat_attach);
        micButton = root.findViewById(R.id.companion_chat_mic);
        messageInput = root.findViewById(R.id.companion_chat_input);
        // inputField reuses the view found for messageInput instead of looking it up again, so
        // both fields always refer to the same EditText and either name reads or changes the same
        // input.
        inputField = messageInput;
        stopButton = root.findViewById(R.id.companion_chat_stop);
        sendButton = root.findViewById(R.id.companion_chat_send);
    }
}
