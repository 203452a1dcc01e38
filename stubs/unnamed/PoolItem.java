// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A slot of a pool: taken by one owner at a time. */
public abstract class PoolItem {
    public abstract boolean tryAcquire(Object pool);

    public abstract Resumable[] releaseAndCollect(Object pool);
}
