package unnamed;

/** Data-class hashCode helpers under an invented name. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** One data-class hash step for an object field: (hash + value.hashCode()) * multiplier. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
