/*
 * Seek map that reports fixed values: data end position -1, time 0 for every position, and a
 * constant bitrate.
 */
package unnamed;

public final class UnsetTimeline extends UnseekableMap implements PositionSeeker {
    public UnsetTimeline(long i) {
        super(i);
    }

    @Override
    public final long dataEndPosition() {
        return -1L;
    }

    @Override
    public final long timeAtPosition(long j) {
        return 0L;
    }

    @Override
    public final int averageBitrate() {
        return -2147483647;
    }
}
