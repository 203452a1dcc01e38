/*
 * Turns a dragged seek-bar value into a time in the fullscreen overlay's web video, seeks there,
 * then redraws the controls and schedules them to hide.
 */
package unnamed;

import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

/** Called with the seek bar's new progress (0..1000) when the user drags it (kind 1: overlay). */
public final class SeekProgressListener implements Function1<Integer, Object> {
    public final Object target;
    public final int kind;

    public SeekProgressListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Integer progress) {
        FullscreenVideoOverlay overlay = (FullscreenVideoOverlay) target;
        WebView webView = overlay.webView;
        PlaybackState state = overlay.playbackState;
        // Nothing happens without a WebView, without a known duration, or while the overlay is
        // locked.
        if (webView != null && state.hasDuration() && !overlay.locked) {
            // Progress is per mille of the duration: 250 on a 200 s video gives 0.25 * 200 = 50 s.
            double position = progress / 1000.0 * state.duration;
            MediaUtils.seekWebVideo(webView, position);
            overlay.renderPlaybackState(overlay.playbackState = PlaybackState.copyWith(state, position, 0.0, 123));
            overlay.scheduleChromeHide();
        }
        return kotlin.Unit.INSTANCE;
    }
}
