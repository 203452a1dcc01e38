/*
 * Coroutine body that loads lyrics for a music request in an activity, starting from a position in
 * milliseconds. create copies the captured activity, request and position into a fresh instance
 * and stores the scope in L$0; invoke creates that instance and runs it at once.
 */
package unnamed;

import dev.qki.browser.ui.music.MusicActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.EmptyList;
import kotlin.Unit;

public final class PlayMusicContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final MusicActivity $activity;
    public final Conversation $source;
    public final long $startPositionMs;

    public PlayMusicContinuation(MusicActivity musicActivity, Conversation musicRequest, long j, Continuation continuation) {
        super(2, continuation);
        this.$activity = musicActivity;
        this.$source = musicRequest;
        this.$startPositionMs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayMusicContinuation playMusicContinuation2 = new PlayMusicContinuation(this.$activity, this.$source, this.$startPositionMs, continuation);
        playMusicContinuation2.L$0 = obj;
        return playMusicContinuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayMusicContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Rethrows if the resume value is a failure.
        ResultUtils.throwOnFailure(obj);
        MusicActivity musicActivity = this.$activity;
        Conversation musicRequest = this.$source;
        long j = this.$startPositionMs;
        Object objQ;
        // Any Throwable from loadLyrics is wrapped in a Failure. A failed result, whether caught
        // here or returned as a Failure, becomes EmptyList, so the caller gets an empty list
        // instead of an exception.
        try {
            objQ = LyricCache.loadLyrics(musicActivity, musicRequest, j);
        } catch (Throwable th) {
            objQ = new Failure(th);
        }
        return Result2.exceptionOrNull(objQ) != null ? EmptyList.INSTANCE : objQ;
    }
}
