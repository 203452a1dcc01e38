package unnamed;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.ui.music.MusicPlaybackService;

import io.legado.app.model.analyzeRule.AnalyzeUrl;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

public final class ChainedFunction implements Function1 {
    // 0: URL response handling, 1: playback state rebuild
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public ChainedFunction(boolean flag, MusicPlaybackService service, Conversation extra) {
        this.kind = 1;
        this.flag = flag;
        this.target = service;
        this.extra = extra;
    }

    public ChainedFunction(AnalyzeUrl url, boolean flag, Charset extra) {
        this.kind = 0;
        this.target = url;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                // The argument must be the response String, decoded with the stored charset.
                return AnalyzeUrl.processWithCharset((AnalyzeUrl) target, flag, (Charset) extra, (String) o);
            default:
                {
                    MusicPlaybackService service = (MusicPlaybackService) target;
                    Conversation entry = (Conversation) extra;
                    PlaybackSnapshot previous = (PlaybackSnapshot) o;
                    Set set = MusicPlaybackService.ACTIVE_SET;
                    List playlist = service.playlist;
                    int currentIndex = service.currentIndex;
                    PlaybackOptions options = service.playbackOptions;
                    // The previous snapshot is not used. The new one keeps the service's current
                    // playlist, index and options, restarts at position 0, and stores the inverse
                    // of flag.
                    return new PlaybackSnapshot(entry, playlist, currentIndex, false, 0L, 0L, true, !flag, null, options);
                }
        }
    }
}
