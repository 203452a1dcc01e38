// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import kotlinx.coroutines.sync.Mutex;

/** Holds a locked mutex until release. */
public final class MutexHandle {
    public final Mutex mutex;

    public MutexHandle(Mutex mutex) {
        this.mutex = mutex;
    }

    public void release() {
        mutex.unlock(null);
    }
}
