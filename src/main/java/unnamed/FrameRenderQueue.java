// Stand-in for media3's VideoFrameRenderControl: queued frame times, stream offsets and size changes,
// released through the VideoFrameScheduler.
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.TimedValueQueue;

public class FrameRenderQueue {
    public final SinkFrameAdapter frameRenderer;
    public final VideoFrameScheduler releaseControl;
    public final RateEstimator rateEstimator;
    public final TimedValueQueue<VideoSize> videoSizeChanges = new TimedValueQueue<>();
    public final TimedValueQueue<Long> streamOffsets = new TimedValueQueue<>();
    public final LongRingBuffer presentationTimestamps = new LongRingBuffer();
    public final ReleaseTiming releaseTiming = new ReleaseTiming();
    /**
     * -9223372036854775807 is media3's C.TIME_UNSET (Long.MIN_VALUE + 1), which marks that no time
     * has been set yet. The two fields below start the same way.
     */
    public long lastPresentationTimeUs = -9223372036854775807L;
    public long lastRenderedTimeUs = -9223372036854775807L;
    public long endTimeUs = -9223372036854775807L;
    /**
     * The offset in force for the frame being checked. It is replaced from streamOffsets as frames
     * reach the time each offset was queued at.
     */
    public long outputStreamOffsetUs;
    public VideoSize videoSize = VideoSize.UNKNOWN;

    public FrameRenderQueue(SinkFrameAdapter frameRenderer, VideoFrameScheduler releaseControl, RateEstimator rateEstimator) {
        this.frameRenderer = frameRenderer;
        this.releaseControl = releaseControl;
        this.rateEstimator = rateEstimator;
    }

    /** Releases, drops or skips each queued frame that is due; stops at the first one to try later (action 5). */
    public void render(long positionUs, long elapsedRealtimeUs) throws PlaybackException {
        while (!presentationTimestamps.isEmpty()) {
            long presentationTimeUs = presentationTimestamps.element();
            // pollFloor removes the queued offsets at or before this time and returns the latest
            // of them. With offsets queued at 0 and 500 and a frame at 700, the frame gets the one
            // at 500.
            Long offset = streamOffsets.pollFloor(presentationTimeUs);
            if (offset != null && offset != outputStreamOffsetUs) {
                outputStreamOffsetUs = offset;
                // The scheduler is told of the stream change before it judges this frame.
                releaseControl.onStreamChanged(2);
            }
            int action = releaseControl.getFrameReleaseAction(presentationTimeUs, positionUs, elapsedRealtimeUs,
                    outputStreamOffsetUs, false, false, releaseTiming);
            // Action 5 leaves the frame at the head, to be tried again on the next render call, so
            // later frames keep their order.
            if (action == 5) {
                return;
            }
            presentationTimestamps.remove();
            lastRenderedTimeUs = presentationTimeUs;
            // A size change takes effect the same way as an offset: from the first frame whose
            // time reaches it.
            VideoSize size = videoSizeChanges.pollFloor(presentationTimeUs);
            if (size != null) {
                videoSize = size;
            }
        }
    }
}
