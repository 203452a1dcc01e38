package unnamed;

import android.view.View;

import dev.qki.browser.data.ChatGptConversationEntity;

/** Click on a chat history row (kind 0: open callback) or on its delete button (kind 1): hands on the conversation. */
public final class ChatGptClickListener implements View.OnClickListener {
    public final BrowserListAdapter adapter;
    public final ChatGptConversationEntity conversation;
    public final int kind;

    public ChatGptClickListener(BrowserListAdapter adapter, ChatGptConversationEntity conversation, int kind) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ItemCallback callback = (ItemCallback) (kind == 0 ? adapter.items : adapter.extra);
        callback.invoke(conversation);
    }
}
