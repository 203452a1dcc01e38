// Stand-in for a library-internal task executor: only the members this code calls.
package unnamed;

public interface TaskExecutor {
    void execute(Runnable task);
}
