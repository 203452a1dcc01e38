/*
 * Base for a Source that reads through its owning connection's delegate source and settles the
 * connection's shared state when reading fails or finishes. read forwards each call to the
 * delegate. On IOException it stops new exchanges on the connection, runs flushPending and
 * rethrows. flushPending moves the connection from state 5 to state 6 once, resets the timeout and
 * hands a non-empty buffer, with this source's origin, to the client's callback handler. The
 * constructor casts owner.delegate.source to SourceDelegate, so the connection's delegate must be
 * wired before this is built.
 */
package unnamed;

import java.io.IOException;
import okio.Timeout;

public abstract class AbstractBufferedSource implements Source {
    public final SourceOrigin buffer;
    public boolean closed;
    public final SourceConnection owner;
    public final TimeoutHolder timeout;

    public AbstractBufferedSource(SourceConnection sourceConnection, SourceOrigin sourceOrigin) {
        // A null origin throws NullPointerException here, before any field is assigned.
        sourceOrigin.getClass();
        this.owner = sourceConnection;
        this.buffer = sourceOrigin;
        this.timeout = new TimeoutHolder(((SourceDelegate) sourceConnection.delegate.source).timeout.timeout());
    }

    @Override
    public long read(Buffer3 buffer3, long j) {
        buffer3.getClass();
        try {
            try {
                // lets the checked IOException be caught below
                if (false) {
                    throw (IOException) null;
                }
                return ((SourceDelegate) this.owner.delegate.source).read(buffer3, j);
            } catch (IOException e) {
                SourceConnection sourceConnection = this.owner;
                sourceConnection.connection.noNewExchanges();
                flushPending(SourceConnection.EMPTY_BUFFER);
                throw e;
            }
        } catch (Throwable th) {
            // rethrow lets the caught IOException leave read unchanged, even though read declares
            // no checked exception.
            throw rethrow(th);
        }
    }

    public final void flushPending(Buffer2 buffer2) {
        buffer2.getClass();
        SourceConnection sourceConnection = this.owner;
        int i = sourceConnection.state;
        // State 6 returns at once, so a second call, such as a failure after completion, does
        // nothing.
        if (i != 6) {
            if (i == 5) {
                TimeoutHolder timeoutHolder = this.timeout;
                // The holder is switched to Timeout.NONE before the old timeout's deadline and
                // timeout are cleared.
                Timeout oldTimeout = timeoutHolder.delegate;
                timeoutHolder.delegate = Timeout.NONE;
                oldTimeout.clearDeadline();
                oldTimeout.clearTimeout();
                sourceConnection.state = 6;
                if (buffer2.size() > 0) {
                    EventDispatcher2 eventDispatcher2 = sourceConnection.client;
                    if (eventDispatcher2 != null) {
                        CallbackHandler callbackHandler = eventDispatcher2.handler;
                        if (callbackHandler != null) {
                            CallbackHandlers.dispatch(callbackHandler, this.buffer, buffer2);
                        }
                    }
                }
                return;
            }
            // Any state other than 5 or 6 goes to illegalState with the "state: " prefix and is
            // not changed here.
            FilterSource5.illegalState(sourceConnection.state, "state: ");
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
