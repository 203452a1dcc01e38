package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Stands for kotlin.ResultKt.throwOnFailure (also checkResult) and Result.exceptionOrNull; a
 * ResultFailure counts as a failure just like kotlin's own Result.Failure.
 */
public final class ResultUtils {

    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            result = ResultKt.createFailure(((ResultFailure) result).exception);
        }
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        throwOnFailure(result);
    }

    /** The failure's exception, or null when the result is a success value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof ResultFailure) {
            return ((ResultFailure) result).exception;
        }
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
