/*
 * Shares one RandomAccessFile among slices and counts them: openSlice increments refCount before
 * handing out a FileSlice, and close marks the object closed and closes the file only if no slices
 * were counted. lock guards closed and refCount, while file calls run under this object's monitor;
 * openSlice and size throw IllegalStateException once closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedFile implements Closeable {
    public boolean closed;
    public final RandomAccessFile file;
    public int refCount;
    public final ReentrantLock lock = new ReentrantLock();

    public RefCountedFile(RandomAccessFile file) {
        this.file = file;
    }

    public final FileSlice openSlice(long offset) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Counted under the lock together with the closed check, so no slice is handed out
            // after close has taken its count.
            this.refCount++;
        } finally {
            lock.unlock();
        }
        return new FileSlice(this, offset);
    }

    @Override
    public final void close() {
        try {
            ReentrantLock lock = this.lock;
            lock.lock();
            int i;
            try {
                if (this.closed) {
                    // Later calls return here, so only the first call can close the file.
                    return;
                }
                this.closed = true;
                i = this.refCount;
            } finally {
                lock.unlock();
            }
            // The file stays open while slices still reference it
            if (i == 0) {
                synchronized (this) {
                    this.file.close();
                }
            }
        } catch (Throwable thrown) {
            // An IOException from closing the file leaves unwrapped, though close declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final long size() throws IOException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        long length;
        synchronized (this) {
            length = this.file.length();
        }
        return length;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
