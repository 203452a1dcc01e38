package unnamed;

import dev.qki.browser.ui.music.MusicActivity;

/** Posted after lyrics load: highlights and scrolls to the line at the current play position. */
public final class ScrollToLyric implements Runnable {
    public final MusicActivity activity;
    public final int kind;

    public ScrollToLyric(MusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.updateSheetProgress(true, activity.playerState.positionMs);
    }
}
