/*
 * Shared singleton instance of a stateless ObjectMarker implementation.
 */
package unnamed;

public final class InstanceHolder
        implements ObjectMarker {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
