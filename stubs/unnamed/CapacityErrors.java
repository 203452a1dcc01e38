// Stand-in for media3's LongArrayQueue capacity check.
package unnamed;

public final class CapacityErrors {
    private CapacityErrors() {
    }

    public static void throwOverflow() {
        throw new IllegalStateException("capacity overflow");
    }
}
