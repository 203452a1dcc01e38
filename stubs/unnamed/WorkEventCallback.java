// Stand-in for a library callback interface merged into CacheSingleton (an event with index, item and extras): only the members this code calls.
package unnamed;

public interface WorkEventCallback {
    void onEvent(int index, WorkItem item, WorkExtras extras);
}
