/*
 * Tracks the frame time and frame interval from Choreographer vsync callbacks, using the
 * choreographer, display manager and timing fields inherited from FrameReleaseHelper. start
 * registers for display changes and requests a vsync. Each vsync records the frame time, derives
 * the interval from the first two frame timelines, and posts an ActionRunnable2 with 26 after 500
 * ms. stop undoes all three registrations and resets both values to the same sentinel.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class VsyncRateTracker extends FrameReleaseHelper implements Choreographer.VsyncCallback {

    public final Handler handler;

    public VsyncRateTracker(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
        this.handler = AudioConstants.createHandler(null);
    }

    @Override
    public final void start() {
        Handler handler = AudioConstants.createHandler(null);
        this.displayManager.registerDisplayListener(this, handler);
        this.choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        // A null token removes every pending post on this handler, including the delayed runnable
        // from onVsync.
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.frameTimeNs = -9223372036854775807L;
        this.frameIntervalNs = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Display 0 is the default display, and only its changes request a fresh vsync.
        if (displayId == 0) {
            this.choreographer.postVsyncCallback(this);
        }
    }

    @Override
    public final void onVsync(Choreographer.FrameData data) {
        this.frameTimeNs = data.getFrameTimeNanos();
        Choreographer.FrameTimeline[] timelines = data.getFrameTimelines();
        if (timelines.length >= 2) {
            // For example, presentation times of 1,000,000 and 17,666,667 ns give an interval of
            // 16,666,667 ns. A zero difference is stored as the sentinel instead.
            long prevFrameIntervalNs = timelines[1].getExpectedPresentationTimeNanos() - timelines[0].getExpectedPresentationTimeNanos();
            this.frameIntervalNs = (prevFrameIntervalNs != 0L) ? prevFrameIntervalNs : -9223372036854775807L;
        } else {
            this.frameIntervalNs = -9223372036854775807L;
        }
        this.handler.postDelayed(new ActionRunnable2(this, 26), 500L);
    }
}
