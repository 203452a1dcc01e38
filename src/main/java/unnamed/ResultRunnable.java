package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Returns a scanned text to the activity's caller (kind 6: QR scan result as extra_open_url), then finishes it. */
public final class ResultRunnable implements Runnable {
    public final Activity activity;
    public final String text;
    public final int kind;

    public ResultRunnable(Activity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_open_url", text));
        activity.finish();
    }
}
