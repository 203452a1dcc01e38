/*
 * Hands out one ReentrantLock per name: every NamedLock built with the same string gets the same
 * lock from a static map. It can also carry a ProcessLockHandle for that name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final CacheSingleton mapGuard = new CacheSingleton();
    public static final LinkedHashMap<String, ReentrantLock> locksByName = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final ProcessLockHandle tracer;

    public NamedLock(String str, boolean withTracer) {
        ReentrantLock reentrantLockGetOrPut;
        // Lookup and insert happen together under mapGuard, so two threads asking for a new name
        // cannot create two different locks. Nothing here removes entries, so the map grows by one
        // per distinct name.
        synchronized (mapGuard) {
            LinkedHashMap<String, ReentrantLock> linkedHashMap = locksByName;
            reentrantLockGetOrPut = linkedHashMap.get(str);
            if (reentrantLockGetOrPut == null) {
                reentrantLockGetOrPut = new ReentrantLock();
                linkedHashMap.put(str, reentrantLockGetOrPut);
            }
        }
        this.lock = reentrantLockGetOrPut;
        this.tracer = withTracer ? new ProcessLockHandle(str) : null;
    }
}
