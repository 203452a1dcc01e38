// Stand-in for media3's VideoFrameReleaseHelper: release-time bookkeeping and the surface frame rate.
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

public class FrameReleaseTimeHelper {
    public final Context context;
    public final FrameRateEstimator frameRateEstimator = new FrameRateEstimator();
    public VsyncTracker vsyncTracker;
    public boolean started;
    public Surface surface;
    public float formatFrameRate = -1f;
    public float surfaceMediaFrameRate = -1f;
    public float surfacePlaybackFrameRate;
    public float playbackSpeed = 1f;
    /** 0: never change the surface frame rate; otherwise change it. */
    public int frameRateStrategy = 1;
    public long vsyncOffsetNs;
    public long pendingVsyncOffsetNs;
    public long frameIndex;
    public long pendingLastAdjustedFrameIndex = -1L;
    public long pendingLastAdjustedReleaseTimeNs;
    public long pendingLastPresentationTimeUs;
    public long lastAdjustedFrameIndex = -1L;
    public long lastAdjustedReleaseTimeNs;
    public long lastPresentationTimeUs;

    public FrameReleaseTimeHelper(Context context) {
        this.context = context;
    }

    public void resetAdjustment() {
        frameIndex = 0;
        lastAdjustedFrameIndex = -1L;
        pendingLastAdjustedFrameIndex = -1L;
    }

    /** Takes the estimated (or the format's) frame rate for the surface when it changed. */
    public void updateMediaFrameRate() {
        if (Build.VERSION.SDK_INT < 30 || surface == null) {
            return;
        }
        float candidate = frameRateEstimator.currentMatcher.isSynced() ? frameRateEstimator.getFrameRate() : formatFrameRate;
        if (candidate == surfaceMediaFrameRate) {
            return;
        }
        boolean update;
        if (candidate != -1f && surfaceMediaFrameRate != -1f) {
            // In this stub the 0.02 fps step applies whenever the matcher is synced; media3 also
            // requires the synced run to cover at least 5 s of matched frame durations before
            // using it, and otherwise needs a change of 1 fps.
            update = Math.abs(candidate - surfaceMediaFrameRate) >= (frameRateEstimator.currentMatcher.isSynced() ? 0.02f : 1f);
        } else if (candidate != -1f) {
            update = true;
        } else {
            update = frameRateEstimator.framesWithoutSyncCount >= 30;
        }
        if (update) {
            surfaceMediaFrameRate = candidate;
            updateSurfacePlaybackFrameRate(false);
        }
    }

    public void updateSurfacePlaybackFrameRate(boolean force) {
        if (Build.VERSION.SDK_INT < 30 || surface == null || frameRateStrategy == 0) {
            return;
        }
        float rate = started && surfaceMediaFrameRate != -1f ? surfaceMediaFrameRate * playbackSpeed : 0f;
        if (!force && rate == surfacePlaybackFrameRate) {
            return;
        }
        surfacePlaybackFrameRate = rate;
        setSurfaceFrameRate(rate);
    }

    public void clearSurfaceFrameRate() {
        if (Build.VERSION.SDK_INT < 30 || surface == null || frameRateStrategy == 0 || surfacePlaybackFrameRate == 0f) {
            return;
        }
        surfacePlaybackFrameRate = 0f;
        setSurfaceFrameRate(0f);
    }

    private void setSurfaceFrameRate(float rate) {
        try {
            surface.setFrameRate(rate, rate == 0f ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
        } catch (IllegalStateException e) {
            LogUtil.warn("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}
