// Stand-in for the extras type of a library callback merged into CacheSingleton: no member is called.
package unnamed;

public interface WorkExtras {
}
