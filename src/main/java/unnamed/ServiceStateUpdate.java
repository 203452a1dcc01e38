package unnamed;

import dev.qki.browser.R;
import dev.qki.browser.ui.music.MusicPlaybackService;
import kotlin.jvm.functions.Function1;

/**
 * Playback-state updates the music service posts through runOnMainThread: 2 stopped at the end of the
 * list (rewound, paused), 3 player error after the retries, 4 rejected audio after the reloads,
 * 5 reloading the current track.
 */
public final class ServiceStateUpdate implements Function1<Object, Object> {
    private final MusicPlaybackService service;
    private final int kind;

    public ServiceStateUpdate(MusicPlaybackService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        PlaybackSnapshot s = (PlaybackSnapshot) state;
        switch (kind) {
            case 2:
                return PlaybackSnapshot.copy(s, null, null, false, 0L, 0L, false, false, null, null, 995);
            case 3:
                return PlaybackSnapshot.copy(s, null, null, false, 0L, 0L, false, false,
                    service.getString(R.string.music_play_error_generic), null, 563);
            case 4:
                return PlaybackSnapshot.copy(s, null, null, false, 0L, 0L, false, false,
                    service.getString(R.string.music_play_error_resolve), null, 563);
            default:
                return PlaybackSnapshot.copy(s, null, null, false, 0L, 0L, true, true, null, null, 515);
        }
    }
}
