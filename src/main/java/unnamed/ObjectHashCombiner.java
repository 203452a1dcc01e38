package unnamed;

/** A data-class hashCode step under an invented name: (hash + value's hash) * multiplier. */
public final class ObjectHashCombiner {
    private ObjectHashCombiner() {
    }

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
