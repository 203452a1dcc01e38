/*
 * Holds mutable playback state and settings, with a 15000 ms timeout and a rate estimator seeded
 * in the constructor.
 */
package unnamed;

import android.content.Context;
import android.util.Range;

public final class PlaybackConfig {
    public PlaybackState state;
    public boolean paused;
    public boolean enabled;
    public final Context appContext;
    public final PlaybackSettings settings;
    public long timeoutMs;
    public final RateEstimator range;
    public PlaybackMode mode;

    public PlaybackConfig(Context context, PlaybackSettings settings) {
        // Keeps the application context rather than the one passed in, so holding it does not tie
        // this object to an activity's lifetime.
        this.appContext = context.getApplicationContext();
        this.settings = settings;
        this.timeoutMs = 15000L;
        RateEstimator rateEstimator = new RateEstimator();
        // The estimator's rate range is 0.0 to 1.0, and its smoothed rate starts at the upper
        // bound, 1.0.
        rateEstimator.smoothedRate = (Double) (rateEstimator.rateRange = new Range<>(0.0, 1.0)).getUpper();
        // Both timestamps start at one above Long.MIN_VALUE.
        rateEstimator.lastPositionUs = -9223372036854775807L;
        rateEstimator.lastTimeUs = -9223372036854775807L;
        this.range = rateEstimator;
        this.mode = PlaybackMode.DEFAULT;
    }
}
