// Stand-in for kotlinx.coroutines' internal CompletableDeferredImpl: hands on to a real CompletableDeferred.
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class DeferredImpl implements Resumable {
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

    public boolean complete(Object value) {
        return deferred.complete(value);
    }

    @Override
    public void resume(Object value) {
        deferred.complete(value);
    }
}
