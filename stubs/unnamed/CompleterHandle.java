// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer: completes the future it owns.
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

public final class CompleterHandle {
    public final ResolvableFuture<Object> future = ResolvableFuture.create();
    public Object tag;
    public Object cancellationFuture;

    public CompleterHandle() {
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
