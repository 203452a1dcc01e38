/*
 * Reads the player's position and duration on the calling thread, then hands an update to the
 * service, which applies it on the main thread to the current playback state.
 */
package unnamed;

import androidx.media3.common.Player;
import dev.qki.browser.ui.music.MusicPlaybackService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Progress tick (kind 6): posts the player's position and duration to the service's playback state. */
public final class PlayerAction implements Function1<Player, Unit> {
    private final MusicPlaybackService service;
    private final int kind;

    public PlayerAction(MusicPlaybackService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Player player) {
        long position = player.getCurrentPosition();
        // media3 reports an unknown duration as the negative C.TIME_UNSET, which this clamps to 0.
        long duration = Math.max(player.getDuration(), 0L);
        // Mask 971 leaves bits 16 and 32 clear, so only positionMs and durationMs come from this
        // tick. The null and false arguments are ignored.
        service.runOnMainThread(state -> PlaybackSnapshot.copy((PlaybackSnapshot) state, null, null, false, position,
            duration, false, false, null, null, 971));
        return Unit.INSTANCE;
    }
}
