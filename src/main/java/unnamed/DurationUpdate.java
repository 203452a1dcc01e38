package unnamed;

import androidx.media3.common.Player;
import kotlin.jvm.functions.Function1;

/** The player is ready: its duration and playing flag go into the playback state, loading ends. */
public final class DurationUpdate implements Function1<Object, Object> {
    private final Player player;
    private final long durationMs;

    public DurationUpdate(Player player, long durationMs) {
        this.player = player;
        this.durationMs = durationMs;
    }

    @Override
    public Object invoke(Object state) {
        return PlaybackSnapshot.copy((PlaybackSnapshot) state, null, null, player.isPlaying(), 0L, durationMs, false,
            false, null, null, 531);
    }
}
