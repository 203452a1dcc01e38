/*
 * Throws the exception held by a Result.Failure and returns for any other value.
 */
package unnamed;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt.throwOnFailure. */
public final class ResultChecks {

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
