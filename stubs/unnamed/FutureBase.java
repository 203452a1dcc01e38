// Stand-in for Guava's AbstractFuture base (the settable/listenable future the decompiled library
// code builds on): only the members this code calls.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class FutureBase extends AbstractFuture<Object> implements ExecutionFuture {
    /** Guava's GENERATE_CANCELLATION_CAUSES: whether cancellation records a cause (system property). */
    public static final boolean CAPTURE_CAUSES;

    static {
        boolean capture;
        try {
            capture = Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
        } catch (SecurityException e) {
            capture = false;
        }
        CAPTURE_CAUSES = capture;
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    /** Completes this future with the outcome of future once that one completes. */
    public boolean dispatch(ListenableFuture future) {
        return setFuture(future);
    }
}
