/*
 * Helpers for a lock-free linked chain of numbered segments, plus a logging shortcut. findSegment
 * walks next links from a starting segment until it reaches one whose id is at least the target
 * and that is not removed. When the chain ends, it appends new segments by compare-and-swap, and
 * it returns the closed marker if the chain has been closed. logAndExecute builds a log entry,
 * captures the current log context and hands both to an executor to run later.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import sun.misc.Unsafe;

public abstract class ChannelSupport {
    public static final NamedSymbol closedMarker = new NamedSymbol("CLOSED", 2);

    public static final Object findSegment(ProgressInfo segment, long id, Function2 createSegment) {
        while (true) {
            ProgressInfo current = segment;
            while (true) {
                if (current.id >= id && !current.isRemoved()) {
                    return current;
                }
                Object nextValue = UnsafeAccess.UNSAFE.getObjectVolatile(current, LinkedNode.NEXT_OFFSET);
                NamedSymbol closed = closedMarker;
                // A closed marker in next ends the search, so callers must check for it before
                // casting the result.
                if (nextValue == closed) {
                    return closed;
                }
                LinkedNode next = (LinkedNode) nextValue;
                segment = ((ProgressInfo) next);
                if (next != null) {
                    // Restarts the outer walk from the existing next segment.
                    break;
                }
                ProgressInfo newSegment = ((ProgressInfo) createSegment.invoke(current.id + 1, current));
                Unsafe unsafe;
                long nextOffset;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    nextOffset = LinkedNode.NEXT_OFFSET;
                    // Only one thread wins the link after current; a loser rereads next and leaves
                    // this loop once another segment has appeared.
                    if (unsafe.compareAndSwapObject(current, nextOffset, null, newSegment)) {
                        // Runs remove again on a current marked removed, now that it has a
                        // successor.
                        if (current.isRemoved()) {
                            current.remove();
                        }
                        current = newSegment;
                        break;
                    }
                } while (unsafe.getObjectVolatile(current, nextOffset) == null);
            }
        }
    }

    public static final void logAndExecute(Level level, Executor executor, Exception exception, String str, Object... args) {
        LogEntry log = new LogEntry(level, exception, str, args, 7, false);
        LogContext context = LogContexts.current();
        Holder holder = new Holder();
        executor.execute(new ContextRunnable(holder, context, log, 12, false));
    }
}
