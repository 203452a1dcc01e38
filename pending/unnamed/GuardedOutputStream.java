/*
 * Passes every write through to the wrapped stream, then checks the shared pending list and takes
 * an error path if it holds any entry. Close scans the same list first and closes the wrapped
 * stream only if no non-null entry turns up.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Output stream wrapper that forwards every write to the wrapped stream and
 * then fails as soon as the pending list holds any entry.
 */
public final class GuardedOutputStream extends ForwardingOutputStream {

    /**
     * Held by reference, so entries added later affect later writes.
     */
    public final ArrayList pending;

    public GuardedOutputStream(OutputStream inner, ArrayList pending) {
        super(inner);
        this.pending = pending;
    }

    public static final int NONE = 0;

    @Override
    public void write(int b) throws IOException {
        // Bytes reach the inner stream before the check, even when the call then fails.
        out.write(b);
        Iterator it = pending.iterator();
        if (it.hasNext()) throw HashSequence.unexpectedEntry(it);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        out.write(buf, off, len);
        Iterator it = pending.iterator();
        if (it.hasNext()) throw HashSequence.unexpectedEntry(it);
    }

    @Override
    public void write(byte[] buf) {
        // Any throwable is rethrown unchanged via sneakyThrow, so no throws clause is needed.
        try {
            out.write(buf);
            Iterator it = pending.iterator();
            if (!it.hasNext()) return;
            if (it.next() == null) {
                int length = buf.length;
                throw null;
            }
            StreamErrors.signal();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void close() {
        try {
            ArrayList orderedTags = pending;
            int size = orderedTags.size();
            // A non-null entry returns before super.close(), leaving the wrapped stream open.
            for (int i = 0; i < size; i++) {
                Object tag = orderedTags.get(i);

                if (tag != null) {
                    StreamErrors.signal();
                    return;
                }
                try {
                    throw null;
                } catch (Throwable ignored) {
                }
            }

            super.close();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
