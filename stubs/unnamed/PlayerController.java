// Stand-in for a library-internal controller view refreshed on the main thread.
package unnamed;

public interface PlayerController {
    void update(boolean force);
}
