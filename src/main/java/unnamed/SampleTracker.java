/*
 * Judges whether a stream of timestamps arrives at a steady interval. The first sample sets the
 * start, the second fixes the reference interval, and each later gap from the previous sample is
 * compared with that reference, allowing a difference of up to 1,000,000. Irregular gaps are
 * marked in a 15-slot ring indexed by sample count, and jitterCount holds the number of marked
 * slots.
 */
package unnamed;

import java.util.Arrays;

public final class SampleTracker {
    public long sampleCount;
    public long validCount;
    public long interval;
    public long intervalSum;
    public long firstTimestamp;
    public long lastTimestamp;
    public int jitterCount;
    public final boolean[] jitterWindow = new boolean[15];

    public final boolean isStable() {
        return this.sampleCount > 15 && this.jitterCount == 0;
    }

    public final void addSample(long timestamp) {
        long count = this.sampleCount;
        if (count == 0) {
            this.firstTimestamp = timestamp;
        } else if (count == 1) {
            long firstInterval = timestamp - this.firstTimestamp;
            this.interval = firstInterval;
            this.intervalSum = firstInterval;
            this.validCount = 1L;
        } else {
            long delta = timestamp - this.lastTimestamp;
            // Example: with a reference interval of 10,000,000, the sample at count 17 falls in
            // slot 2; a gap of 10,800,000 differs by 800,000, so it counts as regular.
            int slot = (int) (count % 15);
            long abs = Math.abs(delta - this.interval);
            boolean[] window = this.jitterWindow;
            // intervals close enough to the first one count as regular
            if (abs <= 1000000) {
                this.validCount++;
                this.intervalSum += delta;
                if (window[slot]) {
                    window[slot] = false;
                    this.jitterCount--;
                }
            } else if (!window[slot]) {
                window[slot] = true;
                this.jitterCount++;
            }
        }
        this.sampleCount++;
        this.lastTimestamp = timestamp;
    }

    public final void reset() {
        this.sampleCount = 0;
        this.validCount = 0;
        this.intervalSum = 0;
        this.jitterCount = 0;
        Arrays.fill(this.jitterWindow, false);
    }
}
