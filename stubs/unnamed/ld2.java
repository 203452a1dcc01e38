// Stand-in for kotlinx.coroutines' internal LockFreeTaskQueueCore (library code, not rebuilt): only the
// members the library copies in unnamed call. A plain locked queue that never freezes, so c() is itself;
// the packed state word (head in bits 0..29, tail in bits 30..59) is kept for readers that size it.
package unnamed;

import java.util.ArrayDeque;

public final class ld2 {
    /** Sentinel for "this segment has no more elements, move on"; never returned here. */
    public static final Object e = new Object();
    /** Offset of the packed state word, for Unsafe readers. */
    public static final long g_2;

    static {
        try {
            g_2 = UnsafeAccess.UNSAFE.objectFieldOffset(ld2.class.getDeclaredField("state"));
        } catch (NoSuchFieldException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    private final ArrayDeque<Object> items;
    private volatile long state;
    private boolean closed;

    public ld2(int capacity, boolean singleConsumer) {
        this.items = new ArrayDeque<>(capacity);
    }

    /** Adds an element: 0 when added, 2 when the queue is closed. */
    public synchronized int a(Object element) {
        if (closed) {
            return 2;
        }
        items.addLast(element);
        long head = state & 0x3FFFFFFFL;
        long tail = ((state >> 30) + 1) & 0x3FFFFFFFL;
        state = (tail << 30) | head;
        return 0;
    }

    /** Closes the queue for further adds. */
    public synchronized boolean b() {
        closed = true;
        return true;
    }

    /** The successor segment: this queue never freezes, so it is itself. */
    public ld2 c() {
        return this;
    }

    /** Removes the first element, or null when empty. */
    public synchronized Object d() {
        Object first = items.pollFirst();
        if (first != null) {
            long head = ((state & 0x3FFFFFFFL) + 1) & 0x3FFFFFFFL;
            state = (state & ~0x3FFFFFFFL) | head;
        }
        return first;
    }
}
