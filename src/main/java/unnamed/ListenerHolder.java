/*
 * Adapts a VideoFrameScheduler to FrameSink for frames drawn directly to an output surface.
 * registerInputFrame records format changes in the FrameRenderQueue: a new size is keyed just
 * after the last presentation time, a new frame rate goes to the scheduler, and a new time value
 * is either applied at once as the output stream offset or queued. handleInputBuffer appends each
 * buffer's timestamp to the queue's growable ring buffer and posts a DispatchRunnable, and render
 * drains the queue. setRendering resets the queue and timer and keeps only the newest pending
 * offset and size.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Size;
import androidx.media3.common.util.TimedValueQueue;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;

public final class ListenerHolder implements FrameSink {
    public VideoSinkListener callback;
    public final VideoFrameScheduler sink;
    /**
     * Starts as FrameMetadataListener.NO_OP and is replaced by setFrameMetadataListener.
     */
    public FrameMetadataListener listener;
    public Executor executor;
    public Surface outputSurface;
    public final RateEstimator timer;
    public final FrameRenderQueue syncQueue;
    /**
     * Receives each buffer passed to handleInputBuffer and is cleared by setRendering.
     */
    public final ArrayDeque pendingEvents;
    /**
     * Last time value that registerInputFrame acted on. It starts at the unset sentinel
     * -9223372036854775807L, so the first call always counts as a change.
     */
    public long lastTimestamp;
    public Listener3 format;
    /** Listeners released on the executor after a frame is queued (DispatchRunnable kind 24). */
    public final ListenerList listeners = new ListenerList();

    /**
     * The scheduler and rate estimator are shared with the FrameRenderQueue, and the scheduler's
     * clock is set here before any rendering.
     */
    public ListenerHolder(VideoFrameScheduler videoFrameScheduler, RateEstimator rateEstimator, TimeSource timeSource) {
        this.sink = videoFrameScheduler;
        this.timer = rateEstimator;
        videoFrameScheduler.clock = timeSource;
        this.syncQueue = new FrameRenderQueue(new SinkFrameAdapter(this), videoFrameScheduler, rateEstimator);
        this.pendingEvents = new ArrayDeque();
        TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
        this.format = new Listener3(formatBuilder);
        this.lastTimestamp = -9223372036854775807L;
        this.listener = FrameMetadataListener.NO_OP;
        this.executor = new DirectExecutor(1);
        this.callback = new NoOpSinkListener();
    }

    @Override
    public final void enableRendering() {
        this.timer.reset();
        this.sink.onStarted();
    }

    @Override
    public final void registerInputFrame(Listener3 format, long presentationTimeUs, int nv12, List format2) {
        // Only an empty list argument is accepted.
        CheckUtils.checkArgument(format2.isEmpty());
        int width = format.width;
        int height = format.height;
        Listener3 currentFormat = this.format;
        FrameRenderQueue renderQueue = this.syncQueue;
        // A size change is keyed at the last presentation time plus one, so it applies to the
        // first frame after those already queued, or at 0 when nothing has been queued. For
        // example, a last presentation time of 33000 makes the new size effective from 33001.
        if (width != currentFormat.width || height != currentFormat.height) {
            TimedValueQueue sizeChanges = renderQueue.videoSizeChanges;
            long lastPresentation = renderQueue.lastPresentationTimeUs;
            sizeChanges.add(lastPresentation == -9223372036854775807L ? 0L : lastPresentation + 1, new VideoSize(width, height));
        }
        float frameRate = format.frameRate;
        if (frameRate != this.format.frameRate) {
            this.sink.setFrameRate(frameRate);
        }
        this.format = format;
        if (presentationTimeUs != this.lastTimestamp) {
            // With no timestamps pending, the new value becomes the output stream offset
            // immediately and onStreamChanged receives nv12. Otherwise it is queued behind the
            // frames already pending.
            if (renderQueue.presentationTimestamps.count == 0) {
                renderQueue.releaseControl.onStreamChanged(nv12);
                renderQueue.outputStreamOffsetUs = presentationTimeUs;
            } else {
                TimedValueQueue streamOffsets = renderQueue.streamOffsets;
                long lastPresentation = renderQueue.lastPresentationTimeUs;
                streamOffsets.add(lastPresentation == -9223372036854775807L ? -4611686018427387904L : lastPresentation + 1, presentationTimeUs);
            }
            this.lastTimestamp = presentationTimeUs;
        }
    }

    @Override
    public final void render(long playbackPositionUs, long timeToNextFrameUs) throws SinkException {
        try {
            this.syncQueue.render(playbackPositionUs, timeToNextFrameUs);
        } catch (PlaybackException e) {
            // Rethrows any PlaybackException as a SinkException that carries the current format.
            throw new SinkException(e, this.format);
        }
    }

    @Override
    public final void setStreamOffsetUs(long x) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onReset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Surface getInputSurface() {
        Surface surface = this.outputSurface;
        // Throws NullPointerException when no surface has been set, or after clearOutput.
        surface.getClass();
        return surface;
    }

    @Override
    public final void setMode(int mode) {
        FrameReleaseTimeHelper vsyncSampler = this.sink.frameReleaseHelper;
        // Returning early on an unchanged mode means updateSurfacePlaybackFrameRate runs only on a
        // real change.
        if (vsyncSampler.frameRateStrategy == mode) {
            return;
        }
        vsyncSampler.frameRateStrategy = mode;
        vsyncSampler.updateSurfacePlaybackFrameRate(true);
    }

    @Override
    public final void signalEndOfStream() {
        FrameRenderQueue renderQueue = this.syncQueue;
        long lastPresentation = renderQueue.lastPresentationTimeUs;
        // When nothing was queued, the presentation and rendered times both become Long.MIN_VALUE,
        // so endTimeUs equals lastRenderedTimeUs and isReady returns true right away.
        if (lastPresentation == -9223372036854775807L) {
            lastPresentation = Long.MIN_VALUE;
            renderQueue.lastPresentationTimeUs = Long.MIN_VALUE;
            renderQueue.lastRenderedTimeUs = Long.MIN_VALUE;
        }
        renderQueue.endTimeUs = lastPresentation;
    }

    @Override
    public final void setEffects(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setRendering(boolean isRendered) {
        if (isRendered) {
            VideoFrameScheduler videoFrameScheduler = this.sink;
            videoFrameScheduler.frameReleaseHelper.resetAdjustment();
            videoFrameScheduler.lastPresentationTimeUs = -9223372036854775807L;
            videoFrameScheduler.initialPositionUs = -9223372036854775807L;
            // Caps firstFrameState at 1, leaving 0 as it is.
            videoFrameScheduler.firstFrameState = Math.min(videoFrameScheduler.firstFrameState, 1);
            videoFrameScheduler.joiningDeadlineMs = -9223372036854775807L;
        }
        this.timer.reset();
        FrameRenderQueue renderQueue = this.syncQueue;
        TimedValueQueue sizeChanges = renderQueue.videoSizeChanges;
        LongRingBuffer timestamps = renderQueue.presentationTimestamps;
        // Empties the ring buffer. With type at -1, the next write lands in slot (-1+1) & nibble =
        // 0.
        timestamps.index = 0;
        timestamps.type = -1;
        timestamps.count = 0;
        renderQueue.lastPresentationTimeUs = -9223372036854775807L;
        renderQueue.lastRenderedTimeUs = -9223372036854775807L;
        renderQueue.endTimeUs = -9223372036854775807L;
        TimedValueQueue streamOffsets = renderQueue.streamOffsets;
        // Drops every pending stream offset except the newest, which becomes the current output
        // offset.
        if (streamOffsets.size() > 0) {
            CheckUtils.checkState(streamOffsets.size() > 0);
            while (streamOffsets.size() > 1) {
                streamOffsets.pollFirst();
            }
            Object obj = streamOffsets.pollFirst();
            obj.getClass();
            renderQueue.outputStreamOffsetUs = (Long) obj;
        }
        // Keeps only the newest pending size and re-keys it at 0, so it applies to the next frame.
        if (sizeChanges.size() > 0) {
            CheckUtils.checkState(sizeChanges.size() > 0);
            while (sizeChanges.size() > 1) {
                sizeChanges.pollFirst();
            }
            Object latestSize = sizeChanges.pollFirst();
            latestSize.getClass();
            sizeChanges.add(0L, (VideoSize) latestSize);
        }
        this.pendingEvents.clear();
    }

    @Override
    public final void stopRendering() {
        VideoFrameScheduler videoFrameScheduler = this.sink;
        // Moves firstFrameState from 0 to 1 and leaves higher values unchanged.
        if (videoFrameScheduler.firstFrameState == 0) {
            videoFrameScheduler.firstFrameState = 1;
        }
    }

    @Override
    public final boolean isReady() {
        FrameRenderQueue renderQueue = this.syncQueue;
        long endTime = renderQueue.endTimeUs;
        // Ready only after end of stream has been signalled and the last rendered time has reached
        // the recorded end time.
        return endTime != -9223372036854775807L && renderQueue.lastRenderedTimeUs == endTime;
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void release() {
        // Stops the scheduler and its frame release helper, unregisters the vsync tracker when
        // there is one, and clears the surface frame rate.
        this.timer.reset();
        VideoFrameScheduler videoFrameScheduler = this.sink;
        videoFrameScheduler.started = false;
        videoFrameScheduler.joiningDeadlineMs = -9223372036854775807L;
        FrameReleaseTimeHelper vsyncHelper = videoFrameScheduler.frameReleaseHelper;
        vsyncHelper.started = false;
        VsyncTracker frameReleaseHelper = vsyncHelper.vsyncTracker;
        if (frameReleaseHelper != null) {
            frameReleaseHelper.unregister();
        }
        vsyncHelper.clearSurfaceFrameRate();
    }

    @Override
    public final boolean queueInputFrame(Listener3 format) {
        return true;
    }

    @Override
    public final void setFrameMetadataListener(FrameListener listener) {
        this.listener = listener;
        // After a listener is set, dispatch goes through DirectExecutor2.INSTANCE instead of the
        // initial DirectExecutor(1).
        this.executor = DirectExecutor2.INSTANCE;
    }

    @Override
    public final boolean handleInputBuffer(long bufferTimestampUs, PendingFrame buffer) {
        this.pendingEvents.add(buffer);
        FrameRenderQueue renderQueue = this.syncQueue;
        LongRingBuffer timestamps = renderQueue.presentationTimestamps;
        int i = timestamps.count;
        // The buffer is full when count equals the array length. A doubled length that turns
        // negative means int overflow, and throwOverflow is called.
        if (i == ((long[]) timestamps.source).length) {
            // Double the ring buffer and unwrap its contents so they start at index 0
            int n = i << 1;
            if (n < 0) {
                CapacityErrors.throwOverflow();
                return false;
            }
            long[] grown = new long[n];
            int length = ((long[]) timestamps.source).length;
            int head = timestamps.index;
            int tailLength = length - head;
            // Unwraps while copying: slots head..end come first, then 0..head-1, so the oldest
            // timestamp lands at index 0. For example, a full length-4 buffer with head 2 becomes
            // slots 2,3,0,1 of an 8-slot array, with index 0, type 3, nibble 7, and the next write
            // goes to slot 4.
            System.arraycopy((long[]) timestamps.source, head, grown, 0, tailLength);
            System.arraycopy((long[]) timestamps.source, 0, grown, tailLength, head);
            timestamps.index = 0;
            i = timestamps.count;
            timestamps.type = i - 1;
            timestamps.source = grown;
            timestamps.nibble = n - 1;
        }
        ((long[]) timestamps.source)[timestamps.type = timestamps.type + 1 & timestamps.nibble] = bufferTimestampUs;
        timestamps.count = i + 1;
        renderQueue.lastPresentationTimeUs = bufferTimestampUs;
        // A new buffer clears endTimeUs, so isReady stays false until end of stream is signalled
        // again.
        renderQueue.endTimeUs = -9223372036854775807L;
        this.executor.execute(new DispatchRunnable(this, 24));
        return true;
    }

    @Override
    public final void setOutputSurfaceInfo(Surface outputSurface, Size outputResolution) {
        this.outputSurface = outputSurface;
        // The surface is kept for getInputSurface and forwarded to the scheduler.
        this.sink.setOutputSurface(outputSurface);
    }

    @Override
    public final void setPlaybackSpeed(float frameRate) {
        this.sink.setPlaybackSpeed(frameRate);
    }

    @Override
    public final void setTunneling(boolean tunneling) {
        this.sink.join(tunneling);
    }

    @Override
    public final boolean drainOutput(boolean allowIdleRenderFlush) {
        return this.sink.isReady(allowIdleRenderFlush);
    }

    @Override
    public final void clearOutput() {
        this.outputSurface = null;
        this.sink.setOutputSurface(null);
    }

    @Override
    public final void setListener(VideoSinkListener callback) {
        this.callback = callback;
    }
}
