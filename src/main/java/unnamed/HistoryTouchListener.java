package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the search-history chips (kind 0) and clear button (kind 1): a touch cancels
 * the pending delayed hide so the tap can land; the touch itself is not consumed.
 */
public final class HistoryTouchListener implements View.OnTouchListener {
    public final SearchHistoryController controller;
    public final int kind;

    public HistoryTouchListener(SearchHistoryController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.controller.cancelHide();
        return false;
    }
}
