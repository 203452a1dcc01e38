package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** kotlinx.coroutines' CompletableDeferred(value) factory under the name the decompiled code uses. */
public final class Deferreds {

    private Deferreds() {
    }

    public static <T> CompletableDeferred<T> completed(T value) {
        return CompletableDeferredKt.CompletableDeferred(value);
    }
}
