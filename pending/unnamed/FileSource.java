/*
 * Streams bytes from a shared, reference-counted file into buffer segments, starting at a chosen
 * offset and advancing its own position after each successful read. Each seek and read runs while
 * holding the file object's monitor, so several sources over one file do not disturb each other's
 * offsets. Closing drops one reference under the file's lock. The underlying file is closed only
 * when the count reaches zero and the handle is already marked closed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;
import okio.Timeout;

public final class FileSource
implements Source {
    public final RefCountedFile fileHandle;
    public boolean closed;
    /**
     * Absolute file offset of the next read; it moves only by the count a read returns, never on
     * end of file.
     */
    public long position;

    public FileSource(RefCountedFile refCountedFile, long l) {
        this.fileHandle = refCountedFile;
        this.position = l;
    }

    @Override
    public final long read(Buffer3 buffer3, long l) {
        try {
            // The getClass call makes a null buffer fail at once with NullPointerException.
            buffer3.getClass();
            if (!this.closed) {
                RefCountedFile refCountedFile = this.fileHandle;
                long l2 = this.position;
                if (l >= 0L) {
                    // l3 is the end offset of the request; l4 walks from the start offset toward
                    // it.
                    long l3 = l2 + l;
                    long l4 = l2;
                    long l6;
                    while (true) {
                        if (l4 < l3) {
                            Segment segment = buffer3.writableSegment(1);
                            byte[] byArray = segment.data;
                            int n2 = segment.limit;
                            // Each pass fills at most the free room of one 8192-byte segment; for
                            // example, limit 100 with 10000 bytes still wanted gives min(10000,
                            // 8092) = 8092.
                            int n3 = (int)Math.min((long)(l3 - l4), (long)(8192 - n2));
                            int n4;
                            synchronized (refCountedFile) {
                                int n;
                                byArray.getClass();
                                refCountedFile.file.seek(l4);
                                // Loops because one read may return fewer bytes than asked. A -1
                                // with nothing read in this pass becomes the end marker -1, while
                                // a -1 after some bytes keeps the partial count.
                                for (n4 = 0; n4 < n3; n4 += n) {
                                    n = refCountedFile.file.read(byArray, n2 + n4, n3 - n4);
                                    if (n == -1) {
                                        if (n4 == 0) {
                                            n4 = -1;
                                        }
                                        break;
                                    }
                                }
                            }
                            if (n4 != -1) {
                                segment.limit += n4;
                                long l5 = n4;
                                l4 += l5;
                                buffer3.size += l5;
                                continue;
                            }
                            // A segment taken for this pass that stayed empty is unlinked and
                            // returned to the pool, so the buffer keeps no empty tail.
                            if (segment.pos == segment.limit) {
                                buffer3.head = segment.pop();
                                SegmentPool.recycle((Segment)segment);
                            }
                            // End of file is reported as -1 only when nothing at all was read;
                            // otherwise the bytes already appended are counted. Example: start
                            // 100, request 10000 and a 5000-byte file return 4900, and the next
                            // call returns -1.
                            if (l2 == l4) {
                                l6 = -1L;
                                break;
                            }
                        }
                        l6 = l4 - l2;
                        break;
                    }
                    if (l6 != -1L) {
                        this.position += l6;
                    }
                    return l6;
                }
                ExceptionThrower.throwIllegalArgumentValue(Checks.concatLong(l, "byteCount < 0: "));
                return 0L;
            }
            ExceptionThrower.throwIllegalStateMessage("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close()
    throws IOException {
        RefCountedFile refCountedFile = this.fileHandle;
        // A second close does nothing, so each source gives back its reference only once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock reentrantLock = refCountedFile.lock;
        reentrantLock.lock();
        try {
            // The file stays open while other sources still hold references, or while the handle
            // itself has not been marked closed.
            if (--refCountedFile.refCount != 0) {
                return;
            }
            boolean bl = refCountedFile.closed;
            if (!bl) {
                return;
            }
        }
        finally {
            reentrantLock.unlock();
        }
        // Runs after the lock is released, under the same monitor that read uses, so closing
        // cannot fall between a seek and its read.
        synchronized (refCountedFile) {
            refCountedFile.file.close();
            return;
        }
    }

    @Override
    public final Timeout timeout() {
        // No deadline applies to these reads.
        return Timeout.NONE;
    }

    // Rethrows checked I/O exceptions from read without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
