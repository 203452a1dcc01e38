package unnamed;

import android.view.View;
import android.widget.TextView;

import dev.qki.browser.R;

/** One message of a feedback thread: author and time, then the text. */
public final class FeedbackViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView metaView;
    public final TextView messageView;

    public FeedbackViewHolder2(View view) {
        super(view);
        this.metaView = view.findViewById(R.id.text_message_meta);
        this.messageView = view.findViewById(R.id.text_message_body);
    }
}
