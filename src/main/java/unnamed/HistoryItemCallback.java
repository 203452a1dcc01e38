package unnamed;

import android.content.Intent;

import dev.qki.browser.MainActivity;
import dev.qki.browser.data.HistoryEntity;
import dev.qki.browser.ui.HistoryActivity;

import kotlin.Unit;

/** History row callbacks: kind 0 opens the entry's page in the browser, kind 1 deletes the entry. */
public final class HistoryItemCallback implements ItemCallback {
    public final HistoryActivity activity;
    public final int kind;

    public HistoryItemCallback(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        HistoryEntity entry = (HistoryEntity) obj;
        switch (kind) {
            case 0:
                // Same hand-off as a bookmark: reuse the existing browser window.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra_open_url", entry.url);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.deleteEntry(entry);
                break;
        }
        return Unit.INSTANCE;
    }
}
