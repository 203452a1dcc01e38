package unnamed;

/** A data-class hashCode step under an invented name: (hash + value's hash) * multiplier. */
public final class StringHashCombiner {
    private StringHashCombiner() {
    }

    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
