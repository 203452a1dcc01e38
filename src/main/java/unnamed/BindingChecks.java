package unnamed;

/** Failure of a view binding whose layout lacks a required view. */
public final class BindingChecks {
    private BindingChecks() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
