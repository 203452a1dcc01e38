package unnamed;

/** Mutable holder for a single value. */
public final class ValueHolder4 {
    /**
     * Starts null; there is no synchronization, so threads sharing it must coordinate.
     */
    public Object value;
}
