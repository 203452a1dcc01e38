/*
 * Holds the views of the chat screen's layout, looked up once so callers reach them as fields.
 * inflate builds the layout with no parent and hands its root LinearLayout to the private
 * constructor, which finds every other view by id beneath that root. The fields are final and set
 * only in the constructor, so one binding always refers to one inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import dev.qki.browser.R;

/** View binding of activity_chatgpt.xml. */
public final class ActivityChatgptBinding {
    /**
     * Top of the inflated tree; every other field is searched for beneath it.
     */
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerChatgpt;
    public final View panelChatgptEmpty;
    public final TextView textChatgptGreeting;
    public final TextView textChatgptEmpty;
    public final View panelChatgptSuggest;
    /**
     * The four suggestion chips, numbered 0 to 3 as their ids are.
     */
    public final TextView chipChatgptSuggest0;
    public final TextView chipChatgptSuggest1;
    public final TextView chipChatgptSuggest2;
    public final TextView chipChatgptSuggest3;
    /**
     * Panel for an image waiting to be sent, with its preview and the button that clears it.
     */
    public final View panelChatgptPendingImage;
    public final ImageView imageChatgptPending;
    public final ImageButton buttonChatgptClearImage;
    public final TextView textChatgptCost;
    public final ImageButton buttonChatgptAttach;
    public final EditText inputChatgpt;
    public final ImageButton buttonChatgptMic;
    public final ImageButton buttonChatgptSend;

    /**
     * findViewById returns null when no view in the tree has that id, so a layout that drops an id
     * leaves the matching field null instead of failing here.
     */
    private ActivityChatgptBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        recyclerChatgpt = root.findViewById(R.id.recycler_chatgpt);
        panelChatgptEmpty = root.findViewById(R.id.panel_chatgpt_empty);
        textChatgptGreeting = root.findViewById(R.id.text_chatgpt_greeting);
        textChatgptEmpty = root.findViewById(R.id.text_chatgpt_empty);
        panelChatgptSuggest = root.findViewById(R.id.panel_chatgpt_suggest);
        chipChatgptSuggest0 = root.findViewById(R.id.chip_chatgpt_suggest0);
        chipChatgptSuggest1 = root.findViewById(R.id.chip_chatgpt_suggest1);
        chipChatgptSuggest2 = root.findViewById(R.id.chip_chatgpt_suggest2);
        chipChatgptSuggest3 = root.findViewById(R.id.chip_chatgpt_suggest3);
        panelChatgptPendingImage = root.findViewById(R.id.panel_chatgpt_pending_image);
        imageChatgptPending = root.findViewById(R.id.image_chatgpt_pending);
        buttonChatgptClearImage = root.findViewById(R.id.button_chatgpt_clear_image);
        textChatgptCost = root.findViewById(R.id.text_chatgpt_cost);
        buttonChatgptAttach = root.findViewById(R.id.button_chatgpt_attach);
        inputChatgpt = root.findViewById(R.id.input_chatgpt);
        buttonChatgptMic = root.findViewById(R.id.button_chatgpt_mic);
        buttonChatgptSend = root.findViewById(R.id.button_chatgpt_send);
    }

    /**
     * With a null parent and attachToRoot false, the root is returned detached. The cast throws
     * ClassCastException if the layout's root element stops being a LinearLayout.
     */
    public static ActivityChatgptBinding inflate(LayoutInflater inflater) {
        return new ActivityChatgptBinding((LinearLayout) inflater.inflate(R.layout.activity_chatgpt, null, false));
    }
}
