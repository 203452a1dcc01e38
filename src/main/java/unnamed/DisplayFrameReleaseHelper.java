/*
 * Tracks the vertical-sync period and latest frame time of display 0. enable registers this object
 * as a display listener, starts the Choreographer frame callback and computes vsyncDurationNs from
 * the refresh rate. doFrame keeps lastFrameTimeNs current, and onDisplayChanged recomputes the
 * period when display 0 changes. disable stops both callbacks and resets both fields to the unset
 * value.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayFrameReleaseHelper extends FrameReleaseHelper implements Choreographer.FrameCallback {

        @Override
        public final void enable() {
            this.displayManager.registerDisplayListener(this, 
                AudioConstants.createHandler(null));
            this.choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            long vsyncDuration;
            if (display != null) {
                // Nanoseconds per refresh, truncated by the cast: at 60 Hz, 1e9 / 60 gives
                // 16666666, and at 120 Hz it gives 8333333.
                vsyncDuration = (long) (1.0E9D / (double) display.getRefreshRate());
            } else {
                LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                // This is the same unset value that disable writes, so the period reads as unknown
                // rather than as a stale rate.
                vsyncDuration = -9223372036854775807L;
            }
            this.vsyncDurationNs = vsyncDuration;
        }

        @Override
        public final void disable() {
            this.displayManager.unregisterDisplayListener(this);
            this.choreographer.removeFrameCallback(this);
            this.lastFrameTimeNs = -9223372036854775807L;
            this.vsyncDurationNs = -9223372036854775807L;
        }

        public DisplayFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
            super(choreographer, displayManager);
        }

        @Override
        public final void doFrame(long frameTimeNanos) {
            this.lastFrameTimeNs = frameTimeNanos;
            // Re-posts itself with a 500 ms delay rather than every frame, so lastFrameTimeNs is
            // sampled about twice a second until disable removes the callback.
            this.choreographer.postFrameCallbackDelayed(this, 
            500L);
        }

        @Override
        public final void onDisplayChanged(int displayId) {
            // Only display 0, the one enable queried, triggers a recompute; posting the frame
            // callback refreshes lastFrameTimeNs soon after the change.
            if (displayId == 0) {
                this.choreographer.postFrameCallback(this);
                Display display = this.displayManager.getDisplay(0);
                long vsyncDuration;
                if (display != null) {
                    vsyncDuration = (long) (1.0E9D / (double) display.getRefreshRate());
                } else {
                    LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                    vsyncDuration = -9223372036854775807L;
                }
                this.vsyncDurationNs = vsyncDuration;
            }

        }
    }
