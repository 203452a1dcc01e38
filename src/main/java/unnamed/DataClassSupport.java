package unnamed;

/** Steps of a data-class hashCode, as the Kotlin compiler writes them. */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
