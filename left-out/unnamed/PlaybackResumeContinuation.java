// Left out of the build: compiler-made continuation frame of MusicPlaybackService.resumePlayback(boolean, Continuation),
// a suspend fun no code or jar has (PlaybackEntry is found nowhere either); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import dev.qki.browser.ui.music.MusicPlaybackService;

public final class PlaybackResumeContinuation extends ContinuationImpl {
    public Object result;
    public PlaybackEntry savedEntry;
    public int initialDelayMs;
    public int label;
    public boolean stopped;
    public final MusicPlaybackService this$0;

    public PlaybackResumeContinuation(MusicPlaybackService musicPlaybackService, Continuation continuation2) {
        super(continuation2);
        this.this$0 = musicPlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.resumePlayback(false, this);
    }
}
