/*
 * Decompresses bytes pulled from a SourceDelegate into a Buffer3 sink using a
 * java.util.zip.Inflater. G hands the head segment of the delegate's buffer to the inflater and
 * inflates into the sink's writable segment. releaseBytesAfterInflate then passes to the delegate
 * only the count the inflater actually consumed, which is tracked in pendingInput. close ends the
 * inflater before closing the delegate, and the closed flag makes later reads fail.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import okio.Timeout;

public final class InflatingSource implements Source {
    public final Inflater inflater;
    /**
     * Bytes given to the inflater by the last setInput that have not yet been reported back to the
     * delegate. A value of 0 means nothing is outstanding.
     */
    public int pendingInput;
    public final SourceDelegate source;
    public boolean closed;

    public InflatingSource(SourceDelegate sourceDelegate, Inflater inflater) {
        this.source = sourceDelegate;
        this.inflater = inflater;
    }

    private final void releaseBytesAfterInflate() {
        int i = this.pendingInput;
        if (i == 0) {
            return;
        }
        int remaining = i - this.inflater.getRemaining();
        this.pendingInput -= remaining;
        this.source.I(remaining);
    }

    @Override // unnamed.Source
    public final long G(Buffer3 sink, long byteCount) {
        try {
            sink.getClass();
            // Negative byte counts are rejected before any state is touched.
            if (!(byteCount >= 0)) {
                ExceptionThrower.throwIllegalArgumentValue(Checks.n(byteCount, "byteCount < 0: "));
                return 0L;
            }
            if (!(!this.closed)) {
                ExceptionThrower.throwIllegalStateMessage("closed");
                return 0L;
            }
            while (true) {
                long bytesInflated = 0;
                if (byteCount != 0) {
                    try {
                        Segment segment = sink.c0(1);
                        // Never asks for more than the segment can still hold. With 8000 bytes
                        // already in an 8192-byte segment, at most 192 are requested even if
                        // byteCount is larger.
                        int toRead = (int) Math.min(byteCount, 8192 - segment.c);
                        // New input is supplied only after the inflater has drained its previous
                        // input, so bytes it still holds are never handed over twice.
                        if (this.inflater.needsInput() && !this.source.b()) {
                            Segment head = this.source.Y.X;
                            head.getClass();
                            int limit = head.c;
                            int pos = head.b;
                            int available = limit - pos;
                            this.pendingInput = available;
                            this.inflater.setInput(head.a, pos, available);
                        }
                        int inflated = this.inflater.inflate(segment.a, segment.c, toRead);
                        // This must run right after inflate, so that getRemaining reflects this
                        // call's consumption.
                        releaseBytesAfterInflate();
                        if (inflated > 0) {
                            segment.c += inflated;
                            sink.Y += inflated;
                            bytesInflated = inflated;
                        } else if (segment.b == segment.c) {
                            sink.X = segment.a();
                            SegmentPool.a(segment);
                        }
                    } catch (DataFormatException e) {
                        throw new IOException(e);
                    }
                }
                // Returns as soon as any bytes were produced. Otherwise it decides between end of
                // stream, an error, or another pass with fresh input.
                if (bytesInflated > 0) {
                    return bytesInflated;
                }
                // Returns -1 for end of stream, and also when the inflater needs a preset
                // dictionary, since this class never sets one.
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                }
                if (this.source.b()) {
                    // The compressed input ran out before the inflater finished, which is treated
                    // as an error rather than a clean end.
                    throw new EOFException("source exhausted prematurely");
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the IOException that wraps a DataFormatException,
            // propagates with its original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (this.closed) {
            return;
        }
        // The early return above keeps end from running twice on the same inflater.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override // unnamed.Source
    public final Timeout d() {
        return this.source.X.d();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
