package unnamed;

/** A data-class hashCode step under an invented name: (hash + Long.hashCode(value)) * multiplier. */
public final class HashHelpers {
    private HashHelpers() {
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
