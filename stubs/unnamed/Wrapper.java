// Stand-in for a kotlinx.coroutines holder of a waiter to resume: only the members this code calls.
package unnamed;

public class Wrapper {
    public final Resumable target;

    public Wrapper(Resumable target) {
        this.target = target;
    }
}
