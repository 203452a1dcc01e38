// Stand-in for a library resource closed when its future fails.
package unnamed;

public interface CloseableResource {
    void close();
}
