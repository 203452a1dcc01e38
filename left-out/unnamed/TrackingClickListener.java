// Left out of the build: nothing constructs it; its ClickRouter and a chat row with a String id and a pending flag are found nowhere
// (ChatMessage2 is the companion API message, id: Long); ChatMessageAdapter already binds the speak click of each row itself.
package unnamed;

import android.view.View;

public final class TrackingClickListener implements View.OnClickListener {
    public final ChatMessage2 state;
    public final ClickRouter listener;
    public final int position;

    public TrackingClickListener(int position, ChatMessage2 state, ClickRouter listener) {
        this.state = state;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ChatMessage2 msg = this.state;
        String id = msg.id;
        if (TextChecks.isEmpty(id) || msg.pending) {
            return;
        }
        ReceiverFunctionAdapter action = this.listener.adapter;
        int i = id.hashCode();
        action.invoke(id, this.position + ":" + i);
    }
}
