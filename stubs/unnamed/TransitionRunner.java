// Stand-in for a library-internal transition started later: only the members this code calls.
package unnamed;

public interface TransitionRunner {
    void start();
}
