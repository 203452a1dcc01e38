// Stand-in for a library-internal resource closed on another thread.
package unnamed;

public interface ClosableResource extends AutoCloseable {
}
