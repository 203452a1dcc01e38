/*
 * Coroutine completion handle that wakes a parked thread when its result arrives, so that a thread
 * blocked with LockSupport.park can resume.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.locks.LockSupport;

public final class UnparkOnResult extends CoroutineBase {
    /**
     * The thread that waits for this coroutine and is unparked when it completes.
     */
    public final Thread thread;
    public final ThreadLoop job;

    public UnparkOnResult(CoroutineContext continuation3, Thread thread, ThreadLoop job) {
        super(continuation3, true);
        this.thread = thread;
        this.job = job;
    }

    // Wakes the waiting thread unless completion happens on that thread itself.
    @Override
    public final void onResult(Object state) {
        if (!Checks.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
