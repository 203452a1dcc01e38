/*
 * A Function1 callback that cancels the held future with mayInterruptIfRunning false. It ignores
 * the Throwable it is given and returns the Unit result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FutureCanceller extends LambdaBase implements Function1 {
    public final ExecutionFuture future;

    public FutureCanceller(ExecutionFuture future) {
        this.future = future;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        future.cancel(false);
        return UnitResult.INSTANCE;
    }
}
