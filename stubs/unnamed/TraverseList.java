// Stand-in for kotlinx.coroutines' internal ThreadState of runInterruptible (ImageFileLoader case 16): only the members this code calls.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class TraverseList implements Function1<Throwable, Unit> {
    private static final int WORKING = 0;
    private static final int FINISHED = 1;
    private static final int INTERRUPTING = 2;
    private static final int INTERRUPTED = 3;

    /** Field offset of state, for the callers' volatile reads and compare-and-swap. */
    public static final long EMPTY_CACHE;

    static {
        try {
            EMPTY_CACHE = UnsafeAccess.UNSAFE.objectFieldOffset(TraverseList.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int state = WORKING;
    private final Thread targetThread = Thread.currentThread();
    /** The job's completion registration, disposed by release. */
    public DisposableHandle cacheFactory;

    public static void returnCache(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    private boolean casState(int expect, int update) {
        return UnsafeAccess.UNSAFE.compareAndSwapInt(this, EMPTY_CACHE, expect, update);
    }

    /** Ends the interruptible section: stops further interrupts and clears one that arrived. */
    public void release() {
        while (true) {
            int current = state;
            if (current == WORKING) {
                if (casState(WORKING, FINISHED)) {
                    if (cacheFactory != null) {
                        cacheFactory.dispose();
                    }
                    return;
                }
            } else if (current == INTERRUPTING) {
                Thread.yield();
            } else if (current == INTERRUPTED) {
                Thread.interrupted();
                return;
            } else {
                returnCache(current);
            }
        }
    }

    /** Called when the parent job is cancelled: interrupts the blocked thread once. */
    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            if (current != WORKING) {
                if (current == FINISHED || current == INTERRUPTING || current == INTERRUPTED) {
                    return Unit.INSTANCE;
                }
                returnCache(current);
            }
            if (casState(WORKING, INTERRUPTING)) {
                targetThread.interrupt();
                state = INTERRUPTED;
                return Unit.INSTANCE;
            }
        }
    }
}
