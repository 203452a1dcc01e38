// Stand-in for media3's FixedFrameRateEstimator.Matcher: detects a run of frames with a fixed duration.
package unnamed;

import java.util.Arrays;

public class FrameMatcher {
    public long firstFramePresentationTimeNs;
    public long firstFrameDurationNs;
    public long lastFramePresentationTimeNs;
    public long frameCount;
    public long matchingFrameCount;
    public long matchingFrameDurationSumNs;
    public int recentFrameOutlierCount;
    public final boolean[] recentFrameOutlierFlags = new boolean[15];

    /** Synced after more than 15 frames with no outlier among the last 15. */
    public boolean isSynced() {
        return frameCount > 15 && recentFrameOutlierCount == 0;
    }

    public void reset() {
        frameCount = 0;
        matchingFrameCount = 0;
        matchingFrameDurationSumNs = 0;
        recentFrameOutlierCount = 0;
        Arrays.fill(recentFrameOutlierFlags, false);
    }

    public void onNextFrame(long framePresentationTimeNs) {
        if (frameCount == 0) {
            firstFramePresentationTimeNs = framePresentationTimeNs;
        } else if (frameCount == 1) {
            firstFrameDurationNs = framePresentationTimeNs - firstFramePresentationTimeNs;
            matchingFrameDurationSumNs = firstFrameDurationNs;
            matchingFrameCount = 1;
        } else {
            long lastFrameDurationNs = framePresentationTimeNs - lastFramePresentationTimeNs;
            int index = (int) (frameCount % 15);
            // Durations within 1 ms of the first one match.
            if (Math.abs(lastFrameDurationNs - firstFrameDurationNs) <= 1000000L) {
                matchingFrameCount++;
                matchingFrameDurationSumNs += lastFrameDurationNs;
                if (recentFrameOutlierFlags[index]) {
                    recentFrameOutlierFlags[index] = false;
                    recentFrameOutlierCount--;
                }
            } else if (!recentFrameOutlierFlags[index]) {
                recentFrameOutlierFlags[index] = true;
                recentFrameOutlierCount++;
            }
        }
        frameCount++;
        lastFramePresentationTimeNs = framePresentationTimeNs;
    }
}
