package unnamed;

import kotlin.Result;

/** kotlin.Result's members for a boxed result value (a value, or a Result.Failure); an instance is the box. */
public final class Result2 {
    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull: the failure's exception, or null for a success. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
