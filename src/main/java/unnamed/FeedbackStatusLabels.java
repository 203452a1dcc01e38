package unnamed;

import android.content.Context;

import dev.qki.browser.R;

/** Shown names for a feedback thread's status; an unknown status is shown as it is. */
public final class FeedbackStatusLabels {
    private FeedbackStatusLabels() {
    }

    public static String toFeedbackStatusLabel(Context context, String status) {
        if ("open".equals(status)) {
            return context.getString(R.string.feedback_status_open);
        }
        if ("answered".equals(status)) {
            return context.getString(R.string.feedback_status_answered);
        }
        if ("closed".equals(status)) {
            return context.getString(R.string.feedback_status_closed);
        }
        return status;
    }
}
