/*
 * Playback engine state built once from a PlaybackConfig: the constructor copies the context,
 * state, mode, rate estimator and enabled flag, derives a time offset, builds a LoadPolicy and
 * leaves timestamp, index and flags at their unset values.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

import com.google.common.collect.ImmutableList;

public final class PlaybackEngine {
    public static final DirectExecutor DEFAULT_EXECUTOR = new DirectExecutor(1);
    public MainThreadHandler handler;
    public Pair pendingUpdate;
    public int counter;
    public int pendingCount;
    public final Context context;
    public StateTracker tracker;
    public final PlaybackState stateSource;
    public final SparseArray items;
    public final boolean enabled;
    public final PlaybackMode timeSource;
    public final long timeOffset;
    public final RateEstimator range;
    public final LoadPolicy loadPolicy;
    /**
     * A copy-on-write set lets listeners be added or removed while others are being iterated.
     */
    public final CopyOnWriteArraySet listeners;
    public long timestampUs;
    public int index;
    public int flags;

    public PlaybackEngine(PlaybackConfig playbackConfig) {
        this.context = playbackConfig.appContext;
        this.tracker = new StateTracker();
        PlaybackState state = playbackConfig.state;
        // getClass on a null state throws, so construction fails before a null source is stored.
        state.getClass();
        this.stateSource = state;
        this.items = new SparseArray();
        ImmutableList emptyList = ImmutableList.of();
        ImmutableList emptyArrayList = ImmutableList.of();
        this.enabled = playbackConfig.enabled;
        this.timeSource = playbackConfig.mode;
        long timeoutMs = playbackConfig.timeoutMs;
        // The sentinel value is kept as is and any other value is negated, so a 5000 ms timeout
        // gives an offset of -5000.
        this.timeOffset = timeoutMs != -9223372036854775807L ? -timeoutMs : -9223372036854775807L;
        this.range = playbackConfig.range;
        // Must follow the range assignment, since LoadPolicy receives this.range.
        this.loadPolicy = new LoadPolicy(playbackConfig.settings, this.range, this.timeSource);
        this.listeners = new CopyOnWriteArraySet();
        TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
        new TrackFormat(formatBuilder);
        this.timestampUs = -9223372036854775807L;
        this.index = -1;
        this.flags = 0;
    }
}
