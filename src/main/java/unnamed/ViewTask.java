/*
 * Runnable that performs one of several FullscreenVideoOverlay actions chosen by kind, so one
 * class serves several posted callbacks.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ViewTask implements Runnable {
    public final int kind;
    public final FullscreenVideoOverlay overlay;

    public ViewTask(FullscreenVideoOverlay overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 both resync the playback state, 2 auto-hides the chrome, 3 hides the
            // HUD text, and any other value toggles the chrome.
            case 0 -> overlay.syncPlaybackState();
            case 1 -> overlay.syncPlaybackState();
            case 2 -> FullscreenVideoOverlay.autoHideChrome(overlay);
            case 3 -> ((TextView) overlay.controls.hudText).setVisibility(View.GONE);
            default -> FullscreenVideoOverlay.toggleChrome(overlay);
        }
    }
}
