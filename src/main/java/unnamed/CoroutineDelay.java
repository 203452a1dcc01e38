package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** Stands for kotlinx.coroutines.DelayKt.delay called with an explicit continuation. */
public final class CoroutineDelay {
    private CoroutineDelay() {
    }

    public static Object delay(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
