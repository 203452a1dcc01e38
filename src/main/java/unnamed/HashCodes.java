package unnamed;

/** A data-class hashCode step under an invented name: (hash + value's hash) * multiplier. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
