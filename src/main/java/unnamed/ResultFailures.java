/*
 * The same forwarding as ResultChecks: rethrows a Result.Failure's exception and returns
 * otherwise.
 */
package unnamed;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt.throwOnFailure. */
public final class ResultFailures {

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
