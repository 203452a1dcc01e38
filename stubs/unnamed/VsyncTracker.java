// Stand-in for media3's VideoFrameReleaseHelper vsync sampling: the last vsync time and the vsync period.
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public class VsyncTracker implements Choreographer.FrameCallback {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public long sampledVsyncTimeNs = -9223372036854775807L;
    public long vsyncDurationNs = -9223372036854775807L;
    /**
     * This flag stands in for media3's observer count, so one unregister() stops sampling however
     * often register() ran.
     */
    private boolean registered;

    public VsyncTracker(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    public void register() {
        registered = true;
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        vsyncDurationNs = display != null ? (long) (1.0E9D / display.getRefreshRate()) : -9223372036854775807L;
        choreographer.postFrameCallback(this);
    }

    public void unregister() {
        registered = false;
        choreographer.removeFrameCallback(this);
        sampledVsyncTimeNs = -9223372036854775807L;
        vsyncDurationNs = -9223372036854775807L;
    }

    /** Samples the vsync time, then again after 500 ms. */
    @Override
    public void doFrame(long frameTimeNanos) {
        sampledVsyncTimeNs = frameTimeNanos;
        if (registered) {
            choreographer.postFrameCallbackDelayed(this, 500L);
        }
    }
}
