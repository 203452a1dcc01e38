/*
 * Adds seeking to ByteOrderedDataInput by marking the underlying stream at its start with an
 * Integer.MAX_VALUE read limit, so a backward seek can reset to that mark and skip forward from 0.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInput {
    public SeekableByteOrderedDataInputStream(byte[] bArr) {
        super(bArr);
        this.input.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        if (inputStream.markSupported()) {
            this.input.mark(Integer.MAX_VALUE);
        } else {
            Logger2.error("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
    }

    public final void seek(long j) throws IOException {
        long x;
        // From position 10, seek(4) resets and skips 4 bytes, while seek(15) skips 5; the skip
        // count is narrowed to int.
        int i = this.position;
        if (i > j) {
            this.position = 0;
            this.input.reset();
            x = j;
        } else {
            x = j - i;
        }
        skipBytes((int) x);
    }
}
