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

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
