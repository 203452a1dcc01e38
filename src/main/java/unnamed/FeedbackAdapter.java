/*
 * RecyclerView adapter that shows a list of feedback messages. Each row gets an author label
 * (admin or user), a shortened timestamp and the message body. The adapter holds the caller's list
 * directly, so changes the caller makes to it appear after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.qki.browser.R;

import java.util.ArrayList;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FeedbackAdapter extends RecyclerAdapter {
    public final ArrayList items;

    public FeedbackAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        FeedbackViewHolder2 feedbackViewHolder2 = (FeedbackViewHolder2) viewHolder;
        // Items are expected to be FeedbackMessage; any other element fails with a
        // ClassCastException when the row is bound.
        FeedbackMessage feedbackMessage = (FeedbackMessage) this.items.get(i);
        View itemView = feedbackViewHolder2.itemView;
        // Any role other than exactly "admin" is labelled as the user.
        String string = feedbackMessage.role.equals("admin") ? itemView.getContext().getString(R.string.feedback_author_admin) : itemView.getContext().getString(R.string.feedback_author_user);
        Objects.requireNonNull(string);
        TextView metaView = feedbackViewHolder2.metaView;
        Context context = itemView.getContext();
        String time = StringUtils.trim(feedbackMessage.createdAt).toString();
        String shownTime;
        // A blank or whitespace-only createdAt is shown as "-".
        if (time.length() == 0) {
            shownTime = "-";
        } else {
            // Show the ISO timestamp as "yyyy-MM-dd HH:mm".
            shownTime = StringUtils.removeSuffix(time.replace('T', ' '), "Z");
            // Example: a 20-character value ending in seconds and "Z" loses the "Z" (19 chars),
            // then is cut to 16, dropping ":ss". Strings shorter than 16 are shown whole.
            if (shownTime.length() >= 16) {
                shownTime = shownTime.substring(0, 16);
            }
        }
        metaView.setText(context.getString(R.string.feedback_msg_meta, string, shownTime));
        feedbackViewHolder2.messageView.setText(feedbackMessage.content);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedbackViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback_message, viewGroup, false));
    }
}
