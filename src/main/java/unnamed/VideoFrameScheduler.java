/*
 * Decides, for each decoded video frame, whether to release it at once, schedule it for a computed
 * release time, or handle it another way. The decision is returned as an int code from 0 to 5,
 * with the timing written into a ReleaseTiming. getFrameReleaseAction feeds each new presentation
 * time to the helper's frame-rate estimator and computes how early the frame is. Once playback has
 * started and moved, it smooths the release time against earlier frames and snaps it to the
 * display's vsync. The first-frame state, set by onStreamChanged and setOutputSurface, and the
 * joining deadline, set by join and read by isReady, decide when a frame goes out right away.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

import androidx.media3.common.util.Util;

public final class VideoFrameScheduler {
    public boolean started;
    /**
     * Elapsed realtime in microseconds at onStarted, used to measure time since start.
     */
    public long startRealtimeUs;
    public boolean joiningRenderNextFrameImmediately;
    public boolean hasOutputSurface;
    /**
     * Set when a frame was held back for lack of a surface; isReady then reports ready, and
     * setOutputSurface clears it.
     */
    public boolean frameDeferredWithoutSurface;
    public final FrameDropPolicy frameDropPolicy;
    public final long allowedJoiningTimeMs;
    public final FrameReleaseTimeHelper frameReleaseHelper;
    /**
     * Takes values 0 to 3. getFrameReleaseAction reads it to decide on immediate release, and
     * onStreamChanged and setOutputSurface change it.
     */
    public int firstFrameState;
    /**
     * Set from the first position seen while started; frames are scheduled only after the position
     * moves away from it.
     */
    public long initialPositionUs;
    public long lastPresentationTimeUs;
    /**
     * Elapsed realtime in milliseconds at which joining ends.
     */
    public long joiningDeadlineMs;
    public float playbackSpeed;
    public TimeSource clock;

    public VideoFrameScheduler(Context context, FrameDropPolicy frameDropPolicy, long allowedJoiningTimeMs) {
        this.frameDropPolicy = frameDropPolicy;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        frameReleaseHelper = new FrameReleaseTimeHelper(context);
        firstFrameState = 0;
        // The value -9223372036854775807, one above Long.MIN_VALUE, marks each of these times as
        // not yet known.
        initialPositionUs = -9223372036854775807L;
        lastPresentationTimeUs = -9223372036854775807L;
        joiningDeadlineMs = -9223372036854775807L;
        playbackSpeed = 1.0F;
        clock = TimeSource.DEFAULT;
    }

    // Decides how the frame is handled and fills in its early time and release time.
    public final int getFrameReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long outputStreamStartPositionUs, boolean isDecodeOnlyFrame, boolean isLastFrame, ReleaseTiming releaseTiming) {
        // releaseTimeNs stays at this marker on every path except the one that schedules a release
        // time.
        releaseTiming.earlyUs = -9223372036854775807L;
        releaseTiming.releaseTimeNs = -9223372036854775807L;
        if (this.started && this.initialPositionUs == -9223372036854775807L) {
            this.initialPositionUs = positionUs;
        }
        // Estimator work runs once per distinct presentation time, so a frame asked about again is
        // not counted twice. The pending adjustment stored for the previous scheduled frame is
        // committed only here, when a new frame arrives.
        if (this.lastPresentationTimeUs != presentationTimeUs) {
            FrameReleaseTimeHelper helper = this.frameReleaseHelper;
            long pendingFrameIndex = helper.pendingLastAdjustedFrameIndex;
            if (pendingFrameIndex != -1L) {
                helper.lastAdjustedFrameIndex = pendingFrameIndex;
                helper.lastAdjustedReleaseTimeNs = helper.pendingLastAdjustedReleaseTimeNs;
                helper.lastPresentationTimeUs = helper.pendingLastPresentationTimeUs;
                helper.vsyncOffsetNs = helper.pendingVsyncOffsetNs;
            }
            helper.frameIndex += 1L;
            FrameRateEstimator estimator = helper.frameRateEstimator;
            long presentationTimeNs = presentationTimeUs * 1000L;
            estimator.currentMatcher.onNextFrame(presentationTimeNs);
            // When the current matcher is synced, no candidate is needed. Otherwise a candidate
            // matcher runs alongside it, seeded with the previous frame, and takes over as soon as
            // it syncs.
            if (estimator.currentMatcher.isSynced()) {
                estimator.candidateMatcherActive = false;
            } else if (estimator.lastFramePresentationTimeNs != -9223372036854775807L) {
                if (estimator.candidateMatcherActive) {
                    FrameMatcher candidate = estimator.candidateMatcher;
                    long frameCount = candidate.frameCount;
                    // The newest frame's outlier flag sits at (frameCount - 1) % 15 in the ring,
                    // so with frameCount 16 that is slot 0. An outlier there restarts the
                    // candidate from the previous frame.
                    if (frameCount == 0L ? false : candidate.recentFrameOutlierFlags[(int) ((frameCount - 1L) % 15L)]) {
                        estimator.candidateMatcher.reset();
                        estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                    }
                } else {
                    estimator.candidateMatcher.reset();
                    estimator.candidateMatcher.onNextFrame(estimator.lastFramePresentationTimeNs);
                }
                estimator.candidateMatcherActive = true;
                estimator.candidateMatcher.onNextFrame(presentationTimeNs);
            }
            if (estimator.candidateMatcherActive && estimator.candidateMatcher.isSynced()) {
                FrameMatcher previous = estimator.currentMatcher;
                estimator.currentMatcher = estimator.candidateMatcher;
                estimator.candidateMatcher = previous;
                estimator.candidateMatcherActive = false;
            }
            estimator.lastFramePresentationTimeNs = presentationTimeNs;
            estimator.framesWithoutSyncCount = estimator.currentMatcher.isSynced() ? 0 : estimator.framesWithoutSyncCount + 1;
            helper.updateMediaFrameRate();
            this.lastPresentationTimeUs = presentationTimeUs;
        }
        // How far ahead of the position the frame is, in real time. Presentation 1,100,000 µs at
        // position 1,000,000 µs and speed 2 gives 50,000 µs. When started, the time passed since
        // elapsedRealtimeUs is subtracted, so 5,000 µs later the value is 45,000.
        long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / this.playbackSpeed);
        if (this.started) {
            this.clock.getClass();
            earlyUs -= Util.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        releaseTiming.earlyUs = earlyUs;
        // A decode-only frame that isn't the last one gets code 3 at the end, with no further
        // checks.
        if (!isDecodeOnlyFrame || isLastFrame) {
            if (hasOutputSurface) {
                boolean releaseImmediately;
                // Immediate release is possible only when not joining, or when joining asked to
                // render the next frame at once. State 0 releases while started, and state 1
                // always releases. State 2 releases once the position reaches the output stream
                // start. State 3 releases only when started, the position has moved from the
                // initial one, the frame is more than 30 ms late and more than 100 ms have passed
                // since start.
                if (this.joiningDeadlineMs == -9223372036854775807L || joiningRenderNextFrameImmediately) {
                    int state = this.firstFrameState;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    StateChecks.fail();
                                    return 0;
                                }
                                this.clock.getClass();
                                long sinceStartUs = Util.msToUs(SystemClock.elapsedRealtime()) - startRealtimeUs;
                                if (!this.started) {
                                    releaseImmediately = false;
                                } else {
                                    long initialUs = this.initialPositionUs;
                                    if (initialUs == -9223372036854775807L || initialUs == positionUs || earlyUs >= -30000L || sinceStartUs <= 100000L) {
                                        releaseImmediately = false;
                                    } else {
                                        releaseImmediately = true;
                                    }
                                }
                            } else if (positionUs < outputStreamStartPositionUs) {
                                releaseImmediately = false;
                            } else {
                                releaseImmediately = true;
                            }
                        } else {
                            releaseImmediately = true;
                        }
                    } else {
                        releaseImmediately = this.started;
                    }
                } else {
                    releaseImmediately = false;
                }
                if (releaseImmediately) {
                    return 0;
                }
                // Release times are computed only after start and once the position has moved;
                // otherwise the frame gets code 5.
                if (this.started && positionUs != this.initialPositionUs) {
                    this.clock.getClass();
                    long nanoTime = System.nanoTime();
                    FrameReleaseTimeHelper helper = this.frameReleaseHelper;
                    long releaseTimeNs = releaseTiming.earlyUs * 1000L + nanoTime;
                    // The expected time is the last adjusted release time plus the media time
                    // since that frame, divided by speed. The media time is frames elapsed times
                    // the mean matched duration when synced, else the difference in presentation
                    // times. Example: last at 1,000,000,000 ns, 3 frames of 33,333,333 ns at speed
                    // 1 gives 1,099,999,999. A raw time of 1,105,000,000 is within 20 ms of that,
                    // so the expected time is used. A bigger gap resets the adjustment instead.
                    if (helper.lastAdjustedFrameIndex != -1L) {
                        float elapsedNs;
                        float speed;
                        if (helper.frameRateEstimator.currentMatcher.isSynced()) {
                            FrameRateEstimator estimator = helper.frameRateEstimator;
                            long frameDurationNs;
                            if (estimator.currentMatcher.isSynced()) {
                                FrameMatcher matcher = estimator.currentMatcher;
                                long matchingFrameCount = matcher.matchingFrameCount;
                                frameDurationNs = matchingFrameCount == 0L ? 0L : matcher.matchingFrameDurationSumNs / matchingFrameCount;
                            } else {
                                frameDurationNs = -9223372036854775807L;
                            }
                            elapsedNs = (helper.frameIndex - helper.lastAdjustedFrameIndex) * frameDurationNs;
                            speed = helper.playbackSpeed;
                        } else {
                            elapsedNs = (presentationTimeUs - helper.lastPresentationTimeUs) * 1000L;
                            speed = helper.playbackSpeed;
                        }
                        long adjustedElapsedNs = (long) (elapsedNs / speed);
                        long candidateReleaseTimeNs = helper.lastAdjustedReleaseTimeNs + adjustedElapsedNs;
                        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) <= 20000000L) {
                            releaseTimeNs = candidateReleaseTimeNs;
                        } else {
                            helper.resetAdjustment();
                        }
                    }
                    // These values become the last adjusted ones only when the next distinct frame
                    // arrives.
                    helper.pendingLastAdjustedFrameIndex = helper.frameIndex;
                    helper.pendingLastAdjustedReleaseTimeNs = releaseTimeNs;
                    helper.pendingLastPresentationTimeUs = presentationTimeUs;
                    VsyncTracker tracker = helper.vsyncTracker;
                    if (tracker != null) {
                        long sampledVsyncTimeNs = tracker.sampledVsyncTimeNs;
                        long vsyncDurationNs = helper.vsyncTracker.vsyncDurationNs;
                        if (sampledVsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
                            // Snap the release time to a vsync, shifted earlier by 80% of a vsync period.
                            long nextVsyncNs = (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + sampledVsyncTimeNs;
                            long previousVsyncNs;
                            // The truncating division lands on a vsync boundary; this sorts out
                            // the vsyncs just before and just after the release time. With sampled
                            // vsync 0, period 16,000,000 ns and release 40,000,000 ns, they are
                            // 32,000,000 and 48,000,000, each 8,000,000 ns away.
                            if (releaseTimeNs <= nextVsyncNs) {
                                previousVsyncNs = nextVsyncNs - vsyncDurationNs;
                            } else {
                                previousVsyncNs = nextVsyncNs;
                                nextVsyncNs += vsyncDurationNs;
                            }
                            long untilNextNs = nextVsyncNs - releaseTimeNs;
                            long sincePreviousNs = releaseTimeNs - previousVsyncNs;
                            long differenceNs = Math.abs(untilNextNs - sincePreviousNs);
                            long offsetNs;
                            // Near the midpoint, with a difference under a quarter period, a
                            // quarter-period bias applies. The last bias is reused when there is
                            // one, so that successive frames pick the same side. Between a quarter
                            // and a half period there is no bias, and close to a vsync the last
                            // bias is kept. In the example the difference is 0 and the new bias is
                            // +4,000,000. Since 12,000,000 ≥ 8,000,000, the release time is
                            // 32,000,000 - 12,800,000 = 19,200,000 ns.
                            if (differenceNs < vsyncDurationNs / 2L) {
                                offsetNs = vsyncDurationNs / 4L;
                                if (differenceNs < offsetNs) {
                                    long lastOffsetNs = helper.vsyncOffsetNs;
                                    if (lastOffsetNs != 0L) {
                                        helper.pendingVsyncOffsetNs = lastOffsetNs;
                                        offsetNs = lastOffsetNs;
                                    } else {
                                        if (untilNextNs < sincePreviousNs) {
                                            offsetNs = -offsetNs;
                                        }
                                        helper.pendingVsyncOffsetNs = offsetNs;
                                    }
                                } else {
                                    offsetNs = 0L;
                                    helper.pendingVsyncOffsetNs = 0L;
                                }
                            } else {
                                offsetNs = helper.vsyncOffsetNs;
                                helper.pendingVsyncOffsetNs = offsetNs;
                            }
                            releaseTimeNs = (untilNextNs + offsetNs >= sincePreviousNs ? previousVsyncNs : nextVsyncNs) - vsyncDurationNs * 80L / 100L;
                        }
                    }
                    releaseTiming.releaseTimeNs = releaseTimeNs;
                    // earlyUs is recomputed from the adjusted release time, so the checks below
                    // use the snapped value.
                    long adjustedEarlyUs = releaseTiming.earlyUs = (releaseTimeNs - nanoTime) / 1000L;
                    boolean treatDropAsSkip;
                    // While joining without immediate rendering, a late frame gets 3 instead of 2,
                    // and the drop policy is told so.
                    if (this.joiningDeadlineMs != -9223372036854775807L && !joiningRenderNextFrameImmediately) {
                        treatDropAsSkip = true;
                    } else {
                        treatDropAsSkip = false;
                    }
                    if (this.frameDropPolicy.shouldIgnoreFrame(adjustedEarlyUs, positionUs, isLastFrame, treatDropAsSkip)) {
                        return 4;
                    }
                    long finalEarlyUs = releaseTiming.earlyUs;
                    // A frame more than 30 ms late that isn't the last gives 2, or 3 while
                    // joining. A frame at most 50 ms ahead gives 1, and a frame further ahead
                    // falls through to 5.
                    if (finalEarlyUs < -30000L && !isLastFrame) {
                        if (treatDropAsSkip) {
                            return 3;
                        }
                        return 2;
                    }
                    if (finalEarlyUs <= 50000L) {
                        return 1;
                    }
                }
                return 5;
            }
            // Without a surface, the drop policy is asked as if joining. A started frame under 30
            // ms early gets 3; any other frame is held with 5 and marked deferred so that isReady
            // can report ready.
            if (!this.frameDropPolicy.shouldIgnoreFrame(earlyUs, positionUs, isLastFrame, true)) {
                if (this.started && releaseTiming.earlyUs < 30000L) {
                    return 3;
                }
                this.frameDeferredWithoutSurface = true;
                return 5;
            }
            return 4;
        }
        return 3;
    }

    public final boolean isReady(boolean rendererReady) {
        // The renderer being ready counts when the first-frame state is 3, or when a frame was
        // deferred for lack of a surface; this also ends joining.
        if (rendererReady && (firstFrameState == 3 || !hasOutputSurface && frameDeferredWithoutSurface)) {
            joiningDeadlineMs = -9223372036854775807L;
            return true;
        }
        if (joiningDeadlineMs == -9223372036854775807L) {
            return false;
        }
        clock.getClass();
        // While joining, this reports ready until the deadline passes; the first call after the
        // deadline clears it and reports not ready.
        if (SystemClock.elapsedRealtime() < joiningDeadlineMs) {
            return true;
        }
        joiningDeadlineMs = -9223372036854775807L;
        return false;
    }

    /**
     * Starts joining for allowedJoiningTimeMs from now; a non-positive allowance clears the
     * deadline instead.
     */
    public final void join(boolean renderNextFrameImmediately) {
        this.joiningRenderNextFrameImmediately = renderNextFrameImmediately;
        long allowedMs = this.allowedJoiningTimeMs;
        long deadlineMs;
        if (allowedMs > 0L) {
            this.clock.getClass();
            deadlineMs = SystemClock.elapsedRealtime() + allowedMs;
        } else {
            deadlineMs = -9223372036854775807L;
        }
        joiningDeadlineMs = deadlineMs;
    }

    public final void onStarted() {
        started = true;
        clock.getClass();
        startRealtimeUs = Util.msToUs(SystemClock.elapsedRealtime());
        // The helper is marked started and its smoothing is reset before a vsync tracker is
        // attached, which happens only when a display service exists.
        FrameReleaseTimeHelper helper = this.frameReleaseHelper;
        helper.started = true;
        helper.resetAdjustment();
        DisplayManager displayManager = (DisplayManager) helper.context.getSystemService("display");
        VsyncTracker tracker = null;
        createTracker: {
            if (displayManager != null) {
                Choreographer choreographer;
                // If Choreographer.getInstance throws, the tracker stays null and release times
                // are not snapped to vsync.
                try {
                    choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    LogUtil.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                    break createTracker;
                }
                // API level 33 and up gets a separate tracker type.
                tracker = Build.VERSION.SDK_INT >= 33 ? new ModernVsyncTracker(choreographer, displayManager) : new LegacyVsyncTracker(choreographer, displayManager);
            }
        }
        helper.vsyncTracker = tracker;
        if (tracker != null) {
            tracker.register();
        }
        helper.updateSurfacePlaybackFrameRate(false);
    }

    public final void onStreamChanged(int reason) {
        // Reason 0 sets state 1, reason 1 resets it to 0, and reason 2 caps it at 2. Any other
        // reason is a failed check that returns before the smoothing reset below.
        if (reason != 0) {
            if (reason != 1) {
                if (reason != 2) {
                    StateChecks.fail();
                    return;
                }
                firstFrameState = Math.min(firstFrameState, 2);
            } else {
                firstFrameState = 0;
            }
        } else {
            firstFrameState = 1;
        }
        frameReleaseHelper.resetAdjustment();
    }

    /**
     * A new frame rate discards all matcher history, so the estimator relearns from the next
     * frames.
     */
    public final void setFrameRate(float frameRate) {
        FrameReleaseTimeHelper helper = this.frameReleaseHelper;
        helper.formatFrameRate = frameRate;
        FrameRateEstimator estimator = helper.frameRateEstimator;
        estimator.currentMatcher.reset();
        estimator.candidateMatcher.reset();
        estimator.candidateMatcherActive = false;
        estimator.lastFramePresentationTimeNs = -9223372036854775807L;
        estimator.framesWithoutSyncCount = 0;
        helper.updateMediaFrameRate();
    }

    public final void setOutputSurface(Surface surface) {
        // Any call, even with the same surface, clears the deferred flag and caps the state at 1.
        // The frame-rate hint moves only when the surface object differs, and
        // clearSurfaceFrameRate runs while the old surface is still set.
        hasOutputSurface = surface != null;
        frameDeferredWithoutSurface = false;
        FrameReleaseTimeHelper helper = this.frameReleaseHelper;
        if (helper.surface != surface) {
            helper.clearSurfaceFrameRate();
            helper.surface = surface;
            helper.updateSurfacePlaybackFrameRate(true);
        }
        this.firstFrameState = Math.min(this.firstFrameState, 1);
    }

    public final void setPlaybackSpeed(float speed) {
        // Speed has to be positive because earlyUs divides by it; an unchanged speed skips the
        // update.
        StateChecks.checkArgument(speed > 0.0F);
        if (speed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = speed;
        FrameReleaseTimeHelper helper = this.frameReleaseHelper;
        helper.playbackSpeed = speed;
        helper.updateSurfacePlaybackFrameRate(false);
    }
}
