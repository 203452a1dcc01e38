package unnamed;

/**
 * Stands for kotlin.PreconditionsKt.error (fail, illegalState: IllegalStateException) and the
 * other throw helpers its callers use; every method throws.
 */
public final class Failures {

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Throws NullPointerException, as a view binding does for a missing view. */
    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void unsupportedType() {
        throw new IllegalArgumentException("Unsupported type");
    }
}
