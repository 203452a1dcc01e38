/*
 * Immutable snapshot of the music player state, replaced whole on each change rather than edited.
 * Both copy methods keep currentIndex from the source. The static one, given a bit mask, lets a
 * caller change just a few fields and keep the rest.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** State of the music player: track, queue, position and flags; also read as Track / QueueState. */
public final class PlaybackSnapshot {
    /**
     * May be null, as in the no-argument constructor.
     */
    public final Conversation request;
    public final List<Conversation> playlist;
    /**
     * Index into playlist. Nothing here checks that it lies within the list.
     */
    public final int currentIndex;
    public final boolean isPlaying;
    /**
     * Milliseconds, like durationMs.
     */
    public final long positionMs;
    public final long durationMs;
    public final boolean isBuffering;
    public final boolean loading;
    /**
     * Null means no error.
     */
    public final String error;
    public final Object options;

    /**
     * The idle start: no track, an empty immutable playlist, index 0 and every flag false.
     */
    public PlaybackSnapshot() {
        this(null, Collections.emptyList(), 0, false, 0L, 0L, false, false, null, null);
    }

    public PlaybackSnapshot(Conversation request, List<Conversation> playlist, int currentIndex, boolean isPlaying,
            long positionMs, long durationMs, boolean isBuffering, boolean loading, String error, Object options) {
        this.request = request;
        this.playlist = playlist;
        this.currentIndex = currentIndex;
        this.isPlaying = isPlaying;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.isBuffering = isBuffering;
        this.loading = loading;
        this.error = error;
        this.options = options;
    }

    /** The queue index is kept; the other fields are replaced. */
    public PlaybackSnapshot copy(Conversation request, List<Conversation> playlist, boolean isPlaying, long positionMs,
            long durationMs, boolean isBuffering, boolean loading, String error, Object options) {
        // currentIndex is passed through from this snapshot, so moving to another entry needs the
        // full constructor.
        return new PlaybackSnapshot(request, playlist, currentIndex, isPlaying, positionMs, durationMs, isBuffering,
                loading, error, options);
    }

    /** Kotlin's copy with a default mask: bit n set keeps field n of (request, playlist, currentIndex, ...). */
    public static PlaybackSnapshot copy(PlaybackSnapshot s, Conversation request, List<Conversation> playlist,
            boolean isPlaying, long positionMs, long durationMs, boolean isBuffering, boolean loading, String error,
            Object options, int mask) {
        // Bit 4 (currentIndex) is never tested, so the index is always kept. Example: mask 971 =
        // 1+2+8+64+128+256+512 keeps everything but bits 16 and 32, so only positionMs and
        // durationMs are taken from the arguments.
        return new PlaybackSnapshot((mask & 1) != 0 ? s.request : request, (mask & 2) != 0 ? s.playlist : playlist,
                s.currentIndex, (mask & 8) != 0 ? s.isPlaying : isPlaying, (mask & 16) != 0 ? s.positionMs : positionMs,
                (mask & 32) != 0 ? s.durationMs : durationMs, (mask & 64) != 0 ? s.isBuffering : isBuffering,
                (mask & 128) != 0 ? s.loading : loading, (mask & 256) != 0 ? s.error : error,
                (mask & 512) != 0 ? s.options : options);
    }
}
