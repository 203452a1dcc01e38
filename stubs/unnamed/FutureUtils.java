// Stand-in for Guava's Futures.getDone: only the members this code calls.
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

public final class FutureUtils {
    public static Object getDone(ExecutionFuture future) throws ExecutionException {
        return Futures.getDone(future);
    }
}
