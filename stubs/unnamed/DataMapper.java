// Stand-in for the library helper that maps a listener to the id it is registered under.
package unnamed;

public final class DataMapper {
    private DataMapper() {
    }

    /** The listener's identity hash, the id it is keyed by. */
    public static int idOf(Listener listener) {
        return System.identityHashCode(listener);
    }
}
