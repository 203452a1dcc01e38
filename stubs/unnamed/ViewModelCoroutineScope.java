// Stand-in for lifecycle's internal CloseableCoroutineScope: the ViewModel's scope, cancelled when the ViewModel closes it.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class ViewModelCoroutineScope implements AutoCloseable, CoroutineScope {

    private final CoroutineContext coroutineContext;

    public ViewModelCoroutineScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void close() {
        JobKt.cancel(coroutineContext, null);
    }
}
