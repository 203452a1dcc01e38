package unnamed;

/** Rejects a prompt the token budget can't cover: "empty", "too_long" or an unknown "task". */
public final class BudgetErrors {
    private BudgetErrors() {
    }

    public static void report(String reason) {
        throw new IllegalArgumentException(reason);
    }
}
