// Stand-in for a library-internal deferred action: only the members this code calls.
package unnamed;

public interface DeferredAction {
    void execute();
}
