/*
 * Maps each overlay button to one action, chosen by the kind fixed at construction, and acts
 * through the FullscreenVideoOverlay that owns the buttons. A speed change is applied by running
 * script in the overlay's WebView over every video element. The overlay then shows a HUD and
 * reschedules hiding its controls. Any kind outside 0 to 6 acts as seek back.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import dev.qki.browser.MainActivity;

/**
 * Click listener of the fullscreen video overlay's buttons: 0 seek forward, 1 speed, 2 rotate,
 * 3 lock, 4 unlock, 5 close, 6 play/pause, 7 seek back.
 */
public final class ChromeClickListener implements View.OnClickListener {
    /** Playback rates the speed button steps through. */
    private static final double[] RATES = {0.5, 0.75, 1.0, 1.25, 1.5, 2.0};
    /**
     * Seconds per seek press: kind 0 passes it as is, and the default branch passes it negated.
     */
    private static final double BUTTON_SEEK_SEC = 10.0;

    public final FullscreenVideoOverlay overlay;
    public final int kind;

    public ChromeClickListener(FullscreenVideoOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FullscreenVideoOverlay overlay = this.overlay;
        switch (kind) {
            case 0:
                overlay.seekBy(BUTTON_SEEK_SEC);
                return;
            case 1: {
                WebView webView = overlay.webView;
                // Without a WebView there is nothing to script, so the rate and HUD stay
                // unchanged.
                if (webView == null) return;
                // Picks the first rate more than 0.001 above the current one, else wraps to 0.5. A
                // current rate of 1.0 gives 1.25, 2.0 gives 0.5, and 0.9 gives 1.0. The margin
                // keeps a rate read back as 1.0000001 from choosing 1.0 again.
                double current = overlay.playbackState.rate;
                double next = RATES[0];
                for (double rate : RATES) {
                    if (rate > current + 0.001) {
                        next = rate;
                        break;
                    }
                }
                // Each element's assignment is wrapped in try, so one video that throws does not
                // stop the rest.
                MediaUtils.runScript(webView, "(function(){var a=document.getElementsByTagName('video');"
                        + "for(var i=0;i<a.length;i++){try{a[i].playbackRate=" + MediaUtils.toJsNumber(next) + ";}catch(e){}}})();", null);
                overlay.showHud(MediaUtils.formatRate(next));
                // The HUD hide is posted for 600 ms later, and a ViewTask of kind 1 follows 80 ms
                // after the click.
                overlay.postDelayed(overlay.hideHudRunnable, 600L);
                overlay.scheduleChromeHide();
                overlay.postDelayed(new ViewTask(overlay, 1), 80L);
                return;
            }
            case 2: {
                Activity activity = overlay.findActivity();
                if (activity == null) return;
                int orientation = activity.getRequestedOrientation();
                // Landscape (0 or 6) turns to portrait (7); anything else to landscape (6).
                activity.setRequestedOrientation(orientation == 0 || orientation == 6 ? 7 : 6);
                overlay.scheduleChromeHide();
                return;
            }
            case 3:
                FullscreenVideoOverlay.lock(overlay);
                return;
            case 4:
                FullscreenVideoOverlay.unlock(overlay);
                return;
            case 5: {
                Activity activity = overlay.findActivity();
                // Close acts only when the hosting activity is MainActivity; otherwise the click
                // does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).hideCustomView();
                }
                return;
            }
            case 6:
                overlay.togglePlayPause();
                return;
            // Every kind not listed above, including 7, seeks back.
            default:
                overlay.seekBy(-BUTTON_SEEK_SEC);
        }
    }
}
