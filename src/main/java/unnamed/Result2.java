package unnamed;

import kotlin.Result;

/** kotlin.Result's members for a boxed result value (a value, or a Result.Failure). */
public final class Result2 {
    private Result2() {
    }

    /** Result.exceptionOrNull: the failure's exception, or null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
