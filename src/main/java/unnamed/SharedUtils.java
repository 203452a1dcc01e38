package unnamed;

/** Data-class hashCode helpers under an invented name. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /** One data-class hash step for a String field: (hash + text.hashCode()) * multiplier. */
    public static int hashString(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }

    /** One data-class hash step for an int field: (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
