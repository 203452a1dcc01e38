// Stand-in for the ResolvableFuture a CallbackToFutureAdapter.Completer fires when it is dropped unset.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class CancellationFuture extends AbstractResolvableFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
