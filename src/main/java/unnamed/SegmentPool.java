/*
 * Pools nt3 segments in a power-of-two number of AtomicReference buckets, picked by the calling
 * thread's id, with each bucket holding a chain linked through f. A thread claims a bucket by
 * swapping in the marker a. If a is already there, it does not wait: recycle drops the segment and
 * take allocates a new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final AtomicReference[] hashBuckets;
    // Marker placed in a bucket while a thread is working with it
    public static final nt3 a = new nt3(new byte[0], 0, 0, false);
    /**
     * highestOneBit(2n-1) is the largest power of two not above 2n-1; with 4 processors that is 4
     * (from 7), which lets count-1 work as an index mask.
     */
    public static final int HASH_BUCKET_COUNT = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);

    static {
        AtomicReference[] buckets = new AtomicReference[HASH_BUCKET_COUNT];
        for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
            buckets[i] = new AtomicReference();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(nt3 segment) {
        segment.getClass();
        if (segment.f != null || segment.g_2 != null) {
            ExceptionThrower.throwIllegalArgument("Failed requirement.");
            return;
        }
        if (segment.d) {
            return;
        }
        int index = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1L));
        AtomicReference bucket = hashBuckets[index];
        nt3 first = (nt3) bucket.getAndSet(a);
        if (first != a) {
            // The head's c holds the chain total, and each recycled segment adds 8192, so a bucket
            // accepts at most 8 segments (8*8192 = 65536).
            int limit = first != null ? first.c : 0;
            if (limit >= 65536) {
                bucket.set(first);
                return;
            }
            segment.f = first;
            segment.b = 0;
            segment.c = limit + 8192;
            bucket.set(segment);
        }
    }

    public static final nt3 take() {
        int index = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1L));
        AtomicReference bucket = hashBuckets[index];
        nt3 first = (nt3) bucket.getAndSet(a);
        if (first == a) {
            return new nt3();
        }
        if (first == null) {
            bucket.set(null);
            return new nt3();
        }
        // The head is popped, and its link and c are cleared before it leaves the pool.
        bucket.set(first.f);
        first.f = null;
        first.c = 0;
        return first;
    }
}
