// Stand-in for media3's VideoFrameReleaseHelper.DisplayHelper base (display refresh-rate and vsync sampling): only the members this code calls.
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class FrameReleaseHelper implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /** Sampled vsync times; Long.MIN_VALUE + 1 means unknown. */
    public long frameTimeNs = -9223372036854775807L;
    public long frameIntervalNs = -9223372036854775807L;
    public long lastFrameTimeNs = -9223372036854775807L;
    public long vsyncDurationNs = -9223372036854775807L;

    protected FrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
    }

    /** Starts sampling; subclasses sample either per vsync (start) or per frame (enable). */
    public void start() {
        enable();
    }

    public void stop() {
        disable();
    }

    public void enable() {
    }

    public void disable() {
    }

    public void unregister() {
        stop();
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
