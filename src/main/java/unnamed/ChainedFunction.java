/*
 * A one-argument function that turns a previous playback snapshot into a new one for a music
 * playback service. The new snapshot is built from the service's current playlist, index and
 * options plus a conversation entry. The constructor shown fixes kind to 1, and the switch sends
 * every kind to its default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.ui.music.MusicPlaybackService;

import java.util.List;
import java.util.Set;

public final class ChainedFunction implements Function1 {
    // 1: playback state rebuild (kind 0, URL response handling, is left out: left-out/unnamed/ChainedFunction.java)
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public ChainedFunction(boolean flag, MusicPlaybackService service, Conversation extra) {
        // Only kind 1 is set here; invoke does not depend on it because the switch has just a
        // default case.
        this.kind = 1;
        this.flag = flag;
        this.target = service;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            default:
                {
                    MusicPlaybackService service = (MusicPlaybackService) target;
                    Conversation entry = (Conversation) extra;
                    PlaybackSnapshot previous = (PlaybackSnapshot) o;
                    Set set = MusicPlaybackService.retryableHttpCodes;
                    List playlist = service.playlist;
                    int currentIndex = service.currentIndex;
                    Object options = service.playbackOptions;
                    // Playlist and index are read when invoke runs, not when the function is
                    // built. Both long fields start at zero, and flag is inverted, so flag true
                    // puts false in that position.
                    return new PlaybackSnapshot(entry, playlist, currentIndex, false, 0L, 0L, true, !flag, null, options);
                }
        }
    }
}
