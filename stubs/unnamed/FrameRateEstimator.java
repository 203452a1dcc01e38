// Stand-in for media3's FixedFrameRateEstimator: the current and candidate matchers the release control drives.
package unnamed;

public class FrameRateEstimator {
    public FrameMatcher currentMatcher = new FrameMatcher();
    public FrameMatcher candidateMatcher = new FrameMatcher();
    public boolean candidateMatcherActive;
    public long lastFramePresentationTimeNs = -9223372036854775807L;
    public int framesWithoutSyncCount;

    /** Frames per second of the synced run, or -1 when not synced. */
    public float getFrameRate() {
        if (!currentMatcher.isSynced() || currentMatcher.matchingFrameCount == 0) {
            return -1f;
        }
        double frameDurationNs = (double) currentMatcher.matchingFrameDurationSumNs / currentMatcher.matchingFrameCount;
        return (float) (1e9 / frameDurationNs);
    }
}
