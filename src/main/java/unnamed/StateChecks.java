package unnamed;

/** Plain argument and state checks (no kotlin function); fail and unreachable always throw IllegalStateException. */
public final class StateChecks {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }
}
