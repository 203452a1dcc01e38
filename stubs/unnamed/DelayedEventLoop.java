// Stand-in for kotlinx.coroutines' internal EventLoopImplBase (library code, not rebuilt): only the member the
// library copies in unnamed use: the Unsafe offset of its "closed" flag (1 once the loop is completed) and its thread.
package unnamed;

public abstract class DelayedEventLoop extends ThreadLoop {
    public static final long CLOSED_OFFSET;

    static {
        try {
            CLOSED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DelayedEventLoop.class.getDeclaredField("closed"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int closed;

    public abstract Thread getThread();
}
