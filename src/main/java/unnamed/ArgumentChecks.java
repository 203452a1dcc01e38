package unnamed;

public abstract class ArgumentChecks {
    public static final ComparatorFactory SHARED_LOCK = new ComparatorFactory(9);

    /**
     * The message is formatted only when the check fails.
     */
    public static void checkArgument(boolean z, String str, Object... objArr) {
        if (!z) {
            throw new IllegalArgumentException(String.format(str, objArr));
        }
    }

    /** Null check of a parameter (Kotlin's checkNotNull). */
    public static void check(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails with the message when text is null, empty or only whitespace. */
    public static String requireNotBlank(String text, String message) {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return text;
    }
}
