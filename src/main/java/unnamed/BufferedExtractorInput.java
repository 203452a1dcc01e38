/*
 * Reads from an UpstreamSource while letting callers look ahead. Bytes that were peeked but not
 * yet consumed sit in buffer from index 0 up to bufferLimit, and bufferPosition is the peek cursor
 * within them, so the peek position is position plus bufferPosition. Peek calls grow and fill the
 * buffer past the cursor. Read and skip calls first consume the front of the buffer through
 * discardBuffer and only then go to the source. position counts only consumed bytes, and every
 * source read passes through readFromSource.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements ByteInput {
    /**
     * Slack in bytes: ensureCapacity passes newLimit plus this as one bound, and discardBuffer
     * reallocates once more than this much of the array would sit unused.
     */
    private static final int READ_FAILED_FILL_UP = 524288;
    public byte[] buffer;
    public int bufferLimit;
    public int bufferPosition;
    public final UpstreamSource dataSource;
    public final long length;
    public long position;
    public final byte[] scratch;

    static {
        // Registers the media3.extractor module name with MediaLibraryInfo once, when the class
        // loads.
        androidx.media3.common.MediaLibraryInfo.registerModule("media3.extractor");
    }

    public BufferedExtractorInput(UpstreamSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        this.buffer = new byte[65536];
        this.scratch = new byte[4096];
    }

    /**
     * Drops the first bytesDiscarded buffered bytes, moves the rest to index 0 and resets the peek
     * cursor, because the consumed prefix is gone. Callers pass at most bufferLimit. A large,
     * mostly empty array is replaced: with 700000 bytes and 100000 left, 100000 < 175712, so the
     * rest moves into a new 165536-byte array.
     */
    public final void discardBuffer(int bytesDiscarded) {
        byte[] newBuffer;
        int remainingBytes = this.bufferLimit - bytesDiscarded;
        this.bufferLimit = remainingBytes;
        this.bufferPosition = 0;
        byte[] oldBuffer = this.buffer;
        if (remainingBytes < oldBuffer.length - READ_FAILED_FILL_UP) {
            newBuffer = new byte[65536 + remainingBytes];
        } else {
            newBuffer = oldBuffer;
        }
        System.arraycopy(oldBuffer, bytesDiscarded, newBuffer, 0, remainingBytes);
        this.buffer = newBuffer;
    }

    /**
     * Grows the buffer first so the loop can fill up to bufferPosition plus length in place,
     * reading only the shortfall on each pass. It returns false only if nothing past the cursor
     * was buffered and allowEndOfInput is set. A partial fill raises EOFException.
     */
    public final boolean peekAhead(int length, boolean allowEndOfInput) {
        ensureCapacity(length);
        int availableBytes = this.bufferLimit - this.bufferPosition;
        while (availableBytes < length) {
            availableBytes = readFromSource(this.buffer, this.bufferPosition, length, availableBytes, allowEndOfInput);
            if (availableBytes == -1) {
                return false;
            }
            this.bufferLimit = this.bufferPosition + availableBytes;
        }
        this.bufferPosition += length;
        return true;
    }

    public final int readFromSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) {
        try {
            // Thread.interrupted also clears the flag, so a cancelled thread stops here with
            // InterruptedIOException before the next source read.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            int readLength = this.dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
            if (readLength == -1) {
                // End of input is tolerated only before any byte of the request has arrived;
                // ending partway always raises EOFException.
                if (bytesAlreadyRead == 0 && allowEndOfInput) {
                    return -1;
                }
                throw new EOFException();
            }
            return bytesAlreadyRead + readLength;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Buffered bytes are copied first, then the source fills the rest directly into target. If the
     * buffer held any bytes, bytesRead is above zero, so an early end raises EOFException even
     * when allowEndOfInput is set.
     */
    @Override
    public final boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int peekLimit = this.bufferLimit;
        int bytesRead;
        if (peekLimit == 0) {
            bytesRead = 0;
        } else {
            bytesRead = Math.min(peekLimit, length);
            System.arraycopy(this.buffer, 0, target, offset, bytesRead);
            discardBuffer(bytesRead);
        }
        while (bytesRead < length && bytesRead != -1) {
            bytesRead = readFromSource(target, offset, length, bytesRead, allowEndOfInput);
        }
        if (bytesRead != -1) {
            this.position += bytesRead;
        }
        return bytesRead != -1;
    }

    @Override
    public final boolean skipFullyOrEnd(int length, boolean allowEndOfInput) {
        int bytesSkipped = Math.min(this.bufferLimit, length);
        discardBuffer(bytesSkipped);
        while (bytesSkipped < length && bytesSkipped != -1) {
            byte[] scratchBuffer = this.scratch;
            // Each pass lands at scratch index 0: the offset -bytesSkipped cancels the
            // bytesAlreadyRead that readFromSource adds, and the length works out to min(length -
            // bytesSkipped, 4096). For length 10000 the passes ask for 4096, 4096 and 1808 bytes.
            bytesSkipped = readFromSource(scratchBuffer, -bytesSkipped, Math.min(length, scratchBuffer.length + bytesSkipped), bytesSkipped, allowEndOfInput);
        }
        if (bytesSkipped != -1) {
            this.position += bytesSkipped;
        }
        return bytesSkipped != -1;
    }

    @Override
    public final boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!peekAhead(length, allowEndOfInput)) {
            return false;
        }
        // peekAhead has already moved the cursor past the requested bytes, so they start length
        // bytes before it.
        System.arraycopy(this.buffer, this.bufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public final long getPeekPosition() {
        return this.position + this.bufferPosition;
    }

    @Override
    public final void advancePeekPosition(int length) {
        peekAhead(length, false);
    }

    /**
     * Does only one step. If bytes are buffered, it drops up to length of them without touching
     * the source. Otherwise it makes one source read of at most 4096 bytes into scratch. It
     * returns -1 only at end of input with nothing buffered.
     */
    @Override
    public final int skip(int length) {
        int bytesSkipped = Math.min(this.bufferLimit, length);
        discardBuffer(bytesSkipped);
        if (bytesSkipped == 0) {
            byte[] scratchBuffer = this.scratch;
            bytesSkipped = readFromSource(scratchBuffer, 0, Math.min(length, scratchBuffer.length), 0, true);
        }
        if (bytesSkipped != -1) {
            this.position += bytesSkipped;
        }
        return bytesSkipped;
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    /**
     * Makes at most one source read and may return fewer than length bytes. Bytes already past the
     * cursor are returned without a read. When there are none, bufferLimit equals the cursor, so
     * the read appends at bufferLimit.
     */
    @Override
    public final int peek(byte[] target, int offset, int length) {
        ensureCapacity(length);
        int peekLimit = this.bufferLimit;
        int peekPosition = this.bufferPosition;
        int bytesPeeked = peekLimit - peekPosition;
        if (bytesPeeked == 0) {
            bytesPeeked = readFromSource(this.buffer, peekPosition, length, 0, true);
            if (bytesPeeked == -1) {
                return -1;
            }
            this.bufferLimit += bytesPeeked;
        } else {
            bytesPeeked = Math.min(length, bytesPeeked);
        }
        System.arraycopy(this.buffer, this.bufferPosition, target, offset, bytesPeeked);
        this.bufferPosition += bytesPeeked;
        return bytesPeeked;
    }

    @Override
    public final void resetPeekPosition() {
        // The buffered bytes stay, so the next peek returns them again without a source read.
        this.bufferPosition = 0;
    }

    @Override
    public final void skipFully(int length) {
        skipFullyOrEnd(length, false);
    }

    /**
     * Grows only when the cursor plus requiredCapacity passes the array end. It copies into an
     * array sized by AudioConstants.constrain from double the current length, newLimit + 65536 and
     * newLimit + 524288.
     */
    public final void ensureCapacity(int requiredCapacity) {
        int newLimit = this.bufferPosition + requiredCapacity;
        byte[] currentBuffer = this.buffer;
        if (newLimit > currentBuffer.length) {
            this.buffer = Arrays.copyOf(this.buffer, AudioConstants.constrain(currentBuffer.length * 2, 65536 + newLimit, newLimit + READ_FAILED_FILL_UP));
        }
    }

    @Override
    public final void peekFully(byte[] target, int offset, int length) {
        peekFullyOrEnd(target, offset, length, false);
    }

    /**
     * Like skip, it does one step: buffered bytes if there are any, else a single source read, so
     * the count can be below length.
     */
    @Override
    public final int read(byte[] target, int offset, int length) {
        int peekLimit = this.bufferLimit;
        int bytesRead = 0;
        if (peekLimit != 0) {
            bytesRead = Math.min(peekLimit, length);
            System.arraycopy(this.buffer, 0, target, offset, bytesRead);
            discardBuffer(bytesRead);
        }
        if (bytesRead == 0) {
            bytesRead = readFromSource(target, offset, length, 0, true);
        }
        if (bytesRead != -1) {
            this.position += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        readFullyOrEnd(target, offset, length, false);
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
