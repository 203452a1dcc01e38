/*
 * Suspend lambda with two behaviors chosen by kind. Kind 0 posts a JSON body carrying the nickname
 * in second to the bot or the user nickname endpoint, picked by flag, passes first as an extra
 * argument, and returns the post's result. Any other kind reports whether audio for the
 * Conversation in second is already cached for the MusicPlaybackService in first, and reports
 * false whenever flag is set. invoke copies the lambda through create and runs invokeSuspend right
 * away, which returns its value directly.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.content.Context;

import dev.qki.browser.ui.music.MusicPlaybackService;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class CompanionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public CompanionCoroutine(boolean flag, Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Each call builds a fresh instance with the same flag and fields. Kind 0 casts both
        // fields to String and every other kind casts them to the music types, so mismatched
        // fields fail here with ClassCastException.
        switch (kind) {
            case 0:
                return new CompanionCoroutine(this.flag, (String) first, (String) second, continuation, 0);
            default:
                return new CompanionCoroutine(this.flag, (MusicPlaybackService) first, (Conversation) second, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        // The scope argument is only cast, never used, and the result of invokeSuspend is returned
        // for every kind.
        Object result = ((CompanionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        switch (kind) {
            default:
                return result;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            boolean cached;
            boolean flag = this.flag;
            Object second = this.second;
            Object first = this.first;
            switch (this.kind) {
                case 0:
                    ResultUtils.throwOnFailure(result);
                    return flag ? AdBlockUtils.postJson("/api/v1/companion/bot-nickname", new JSONObject().put("nickname", (String) second), (String) first) : AdBlockUtils.postJson("/api/v1/companion/user-nickname", new JSONObject().put("nickname", (String) second), (String) first);
                default:
                    ResultUtils.throwOnFailure(result);
                    if (!flag) {
                        MusicAudioCache musicAudioCache = MusicAudioCache.INSTANCE;
                        Context applicationContext = ((MusicPlaybackService) first).getApplicationContext();
                        // Calling getClass dereferences the context, so a null context throws
                        // NullPointerException here before the cache is touched.
                        applicationContext.getClass();
                        Conversation musicRequest = (Conversation) second;
                        if (musicAudioCache.findCachedFile(applicationContext, musicRequest, null) != null) {
                            cached = true;
                        } else {
                            cached = false;
                        }
                        // getCachedPlayFile is consulted only after findCachedFile misses: a hit
                        // in findCachedFile gives true, and a miss in both gives false.
                        if (!cached) {
                            Context applicationContext2 = ((MusicPlaybackService) first).getApplicationContext();
                            applicationContext2.getClass();
                            if (musicAudioCache.getCachedPlayFile(applicationContext2, musicRequest) != null) {
                                cached = true;
                            } else {
                                cached = false;
                            }
                        }
                    } else {
                        cached = false;
                    }
                    return Boolean.valueOf(cached);
            }
        } catch (Throwable thrown) {
            // Failures from either branch, including throwOnFailure on a failed result, leave
            // through rethrow, which never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
