/*
 * Provides compare-and-swap and plain-store operations through sun.misc.Unsafe. The CAS targets
 * are a future's listener, waiter and value fields, and the plain stores target a waiter node's
 * thread and next fields. The field offsets are looked up once in the static initializer, and
 * every operation after that works on those raw offsets. clearWaiters and clearListeners put a
 * TOMBSTONE in place of the list head and hand back the old head, built on the two CAS methods.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long LISTENERS_OFFSET;
    public static final long WAITERS_OFFSET;
    public static final long VALUE_OFFSET;
    public static final long NEXT_OFFSET;
    public static final long THREAD_OFFSET;

    // Each CAS retries only while the field still holds the expected value.
    @Override
    public final boolean casListeners(TrackedFuture future, Listener expect, Listener update) {
        while (true) {
            if (UNSAFE.compareAndSwapObject(future, LISTENERS_OFFSET, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, LISTENERS_OFFSET) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casWaiters(FutureState future, Waiter expect, Waiter update) {
        while (true) {
            if (UNSAFE.compareAndSwapObject(future, WAITERS_OFFSET, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, WAITERS_OFFSET) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(FutureState future, Object expect, Object update) {
        while (true) {
            if (UNSAFE.compareAndSwapObject(future, VALUE_OFFSET, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, VALUE_OFFSET) != expect) {
                return false;
            }
        }
    }

    @Override
    public final void putThread(Waiter node, Thread value) {
        // A plain, non-volatile write to the node's thread field at the precomputed offset.
        UNSAFE.putObject(node, THREAD_OFFSET, value);
    }

    @Override
    public final void putNext(Waiter node, Waiter value) {
        UNSAFE.putObject(node, NEXT_OFFSET, value);
    }

    @Override
    public final Waiter clearWaiters(TrackedFuture future) {
        Waiter head;
        // If the head is already TOMBSTONE the list was cleared before, so it is returned without
        // a swap. Otherwise the head read here is swapped for TOMBSTONE, and the loop retries if
        // another thread changed the head in between.
        do {
            head = future.Z;
            if (Waiter.TOMBSTONE == head) {
                return head;
            }
        } while (!this.casWaiters(future, head, Waiter.TOMBSTONE));
        return head;
    }

    @Override
    public final Listener clearListeners(TrackedFuture future) {
        // Works like clearWaiters, but on the listener head held in Y.
        Listener head;
        do {
            head = future.Y;
            if (Listener.TOMBSTONE == head) {
                return head;
            }
        } while (!this.casListeners(future, head, Listener.TOMBSTONE));
        return head;
    }

    static {
        // Unsafe.getUnsafe throws SecurityException for callers outside the boot class path. In
        // that case it tries AccessController.doPrivileged through reflection, and runs
        // UnsafeAction directly if that reflective call fails. If every route fails, the error is
        // reported and the class fails to initialize.
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                UnsafeAction action = new UnsafeAction();
                try {
                    unsafe = (Unsafe) Class.forName("java.security.AccessController")
                            .getMethod("doPrivileged", PrivilegedExceptionAction.class)
                            .invoke(null, new Object[] {action});
                } catch (Exception reflectionError) {
                    unsafe = (Unsafe) action.run();
                }
            } catch (Exception p) {
                ErrorReporter2.raise("Could not initialize intrinsics", p);
                throw new AssertionError(p);
            }
        }

        try {
            // Offsets are found by field name: Z holds the waiters, Y the listeners, X the value,
            // a the thread and b the next node. If any of these fields is renamed, a
            // NoSuchFieldException is thrown here.
            WAITERS_OFFSET = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("Z"));
            LISTENERS_OFFSET = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("Y"));
            VALUE_OFFSET = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("X"));
            THREAD_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            NEXT_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            ErrorDispatcher.raise(e);
            throw new AssertionError(e);
        }
    }
}
