// Stand-in for media3's VideoFrameReleaseControl.FrameTimingEvaluator: whether a late frame is ignored.
package unnamed;

public interface FrameDropPolicy {
    boolean shouldIgnoreFrame(long earlyUs, long positionUs, boolean isLastFrame, boolean treatDroppedAsSkipped);
}
