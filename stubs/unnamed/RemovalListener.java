// Stand-in for a library removal-listener interface merged into CacheSingleton: only the members this code calls.
package unnamed;

public interface RemovalListener {
    void onRemoved(WorkItem item);
}
