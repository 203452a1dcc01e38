/*
 * Function reference to ProgressCallback.processResultSelectReceive, shared through INSTANCE. It
 * turns a select clause's receive result into either the value itself or a thrown exception.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveReference extends FunctionReferenceImpl implements Function3 {
    public static final SelectReceiveReference INSTANCE = new SelectReceiveReference(3, ProgressCallback.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public SelectReceiveReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public final Object invoke(Object channel, Object param, Object selectResult) {
        try {
            ProgressCallback progressCallback = (ProgressCallback) channel;
            // Reading the static updater forces ProgressCallback to initialize, and getClass()
            // makes a null channel throw NullPointerException.
            AtomicLongFieldUpdater atomicLongFieldUpdater = ProgressCallback.updater;
            progressCallback.getClass();
            // Any result other than the CLOSED marker passes through unchanged; CLOSED makes the
            // channel build its exception and throw it.
            if (selectResult != ChannelSegments.CLOSED) {
                return selectResult;
            }
            throw progressCallback.createException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
