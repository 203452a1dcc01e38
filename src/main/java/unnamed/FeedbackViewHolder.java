/*
 * Holds the title, preview and meta TextViews of one feedback list row, looked up once when the
 * holder is created so that binding code can set text without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import dev.qki.browser.R;

public final class FeedbackViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView previewView;
    public final TextView metaView;

    public FeedbackViewHolder(View view) {
        super(view);
        // The ids are checked in the order title, preview, meta, and the first one missing from
        // the row layout throws a NullPointerException, so the layout must contain all three.
        View findViewById = view.findViewById(R.id.text_feedback_title);
        if (findViewById != null) {
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.text_feedback_preview);
            if (findViewById2 != null) {
                this.previewView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(R.id.text_feedback_meta);
                if (findViewById3 != null) {
                    this.metaView = (TextView) findViewById3;
                    return;
                }
                throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
            }
            throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
        }
        throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
    }
}
