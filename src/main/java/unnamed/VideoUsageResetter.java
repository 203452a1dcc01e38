package unnamed;

import android.util.Log;

/**
 * Listener whose reset sets the video usage counter back to 0.
 */
public final class VideoUsageResetter implements UseCaseListener {
    public final IntHolder videoUsage = ValueWrappers.wrapInt(0);

    /**
     * Events are ignored; only reset changes the counter.
     */
    @Override
    public final void onEvent(UseCaseEvent event) {
    }

    @Override
    public final void reset() {
        videoUsage.value = 0;
        // The message is logged only when AppLogger allows DEBUG for the tag.
        if (AppLogger.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
