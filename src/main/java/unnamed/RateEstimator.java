/*
 * Keeps an exponentially smoothed ratio of elapsed time to position change between successive
 * update calls, clamped to the range 0 through 1/limit. setRateLimit must run before reset or
 * update, since both read rateRange. -9223372036854775807 marks a missing previous sample.
 */
package unnamed;

import android.util.Range;

public final class RateEstimator {
    public long lastPositionUs;
    public long lastTimeUs;
    public Range rateRange;
    public double smoothedRate;

    public final void reset() {
        this.smoothedRate = (Double) this.rateRange.getUpper();
        this.lastPositionUs = -9223372036854775807L;
        this.lastTimeUs = -9223372036854775807L;
    }

    public final void setRateLimit(float limit) {
        ArgumentChecks.checkArgument(limit > 0.0f);
        this.rateRange = new Range(Double.valueOf(0.0d), Double.valueOf(1.0d / limit));
        reset();
    }

    public final void update(long position, long timeUs) {
        ArgumentChecks.checkArgument(position != -9223372036854775807L);
        ArgumentChecks.checkArgument(timeUs != -9223372036854775807L);
        long lastPosition = this.lastPositionUs;
        long lastTime;
        double rate;
        // The first sample after reset, or a repeated position, contributes the upper bound. With
        // limit 2 the bound is 0.5, so samples (1000, 0) then (2000, 100) give a rate of 0.1 and a
        // smoothed value of about 0.1×0.2 + 0.5×0.8 = 0.42.
        if (lastPosition != -9223372036854775807L && (lastTime = this.lastTimeUs) != -9223372036854775807L && position != lastPosition) {
            rate = (double) (timeUs - lastTime) / (position - lastPosition);
        } else {
            rate = (Double) this.rateRange.getUpper();
        }
        // Exponential smoothing of the clamped rate.
        this.smoothedRate = (Double) this.rateRange.clamp(rate) * 0.20000000298023224 + this.smoothedRate * 0.800000011920929;
        this.lastPositionUs = position;
        this.lastTimeUs = timeUs;
    }
}
