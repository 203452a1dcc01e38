package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Stands for the throw the Kotlin compiler emits for a `when` that matched no branch. */
public final class Errors {

    private Errors() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwInternalError() {
        throw new NoWhenBranchMatchedException();
    }
}
