// Stand-in for the item type of a library callback merged into CacheSingleton: no member is called.
package unnamed;

public interface WorkItem {
}
