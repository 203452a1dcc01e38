/*
 * MediaDataSource that serves random-access reads from a seekable stream, tracking the last known
 * stream offset in position so sequential reads skip seeking; -1 in position means the offset is
 * unknown.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDataSource extends MediaDataSource {
    public long position;
    public final SeekableByteOrderedDataInputStream source;

    public InputStreamDataSource(SeekableByteOrderedDataInputStream source) {
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        // Returning -1 reports the size as unknown to the media framework.
        return -1L;
    }

    @Override
    public final int readAt(long pos, byte[] buffer, int offset, int size) {
        InputStream inputStream = this.source.input;
        if (size == 0) {
            return 0;
        }
        try {
            if (pos >= 0) {
                long current = this.position;
                if (current != pos) {
                    // With a known position, a target at or past position plus available bytes is
                    // treated as end of data: at position 100 with 50 available, pos 160 returns
                    // -1 without seeking.
                    if (current >= 0 && pos >= inputStream.available() + current) {
                        return -1;
                    }
                    this.source.seek(pos);
                    this.position = pos;
                }
                // Reads are capped at what the stream reports as available.
                if (size > inputStream.available()) {
                    size = inputStream.available();
                }
                int read = this.source.read(buffer, offset, size);
                if (read >= 0) {
                    this.position += (long) read;
                    return read;
                }
            } else {
                return -1;
            }
        } catch (IOException unused) {
        }
        // after a failed read the position is unknown
        this.position = -1L;
        return -1;
    }
}
