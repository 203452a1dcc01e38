package unnamed;

/** Released when no longer needed. */
public interface Shutdownable {
    void shutdown();
}
