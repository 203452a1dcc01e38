// Stand-in for Guava's AbstractFuture base (the settable/listenable future the decompiled library
// code builds on): only the members this code calls.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class FutureBase extends AbstractFuture<Object> implements ExecutionFuture {
    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    /** Completes this future with the outcome of future once that one completes. */
    public boolean dispatch(ListenableFuture future) {
        return setFuture(future);
    }
}
