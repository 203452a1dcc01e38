// Stand-in for kotlinx.coroutines.sync.Mutex as the CameraX copy calls it (lock with an explicit continuation): hands on to a real Mutex.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class SuspendLock {
    private final Mutex mutex = MutexKt.Mutex(false);

    /** continuation is the caller's Continuation, typed Object so Kotlin state machines can pass theirs. */
    public Object lock(Object continuation) {
        return mutex.lock(null, (Continuation) continuation);
    }

    public void unlock(Object owner) {
        mutex.unlock(owner);
    }
}
