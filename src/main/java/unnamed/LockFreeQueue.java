/*
 * Lock-free task queue that keeps its current ld2 segment in one volatile field updated by Unsafe
 * compare-and-swap. addTask, pollTask and close act on the current segment; when the segment
 * answers as described below, they swing the field to cur.c() and retry there.
 */
package unnamed;

public class LockFreeQueue {
	public static final long curOffset;

	private volatile Object _cur$volatile = new ld2(8, false);

	static {
		try {
			curOffset = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile"));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final boolean addTask(Runnable task) {
		while (true) {
			ld2 cur = (ld2)UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset);
			// A result of 0 returns true and 2 returns false; 1 moves to the next segment first,
			// and any other result just retries.
			switch (cur.a(task)) {
			case 0:
				return true;
			case 1:
				ld2 next = cur.c();
				// Ends when this thread's CAS wins or when another thread has already moved the
				// field off cur; the outer loop then reloads.
				while (true) {
					if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next))
						break;
					if (UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset) != cur)
						break;
				}
				continue;
			case 2:
				return false;
			default:
				continue;
			}
		}
	}

	public final void close() {
		while (true) {
			ld2 cur = (ld2)UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset);
			if (cur.b())
				return;
			ld2 next = cur.c();
			while (true) {
				if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next))
					break;
				if (UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset) != cur)
					break;
			}
		}
	}

	public final int size() {
		ld2 cur = (ld2)UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset);
		long state = UnsafeAccess.UNSAFE.getLongVolatile(cur, ld2.g_2);
		// tail index lives in bits 30..59, head index in bits 0..29
		return 0x3FFFFFFF & (int)((state & 0xfffffffc0000000L) >> 30) - (int)(0x3FFFFFFFL & state);
	}

	public final Object pollTask() {
		while (true) {
			ld2 cur = (ld2)UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset);
			Object result = cur.d();
			// Any value other than the ld2.e sentinel is returned, null included; the sentinel
			// moves the queue to the next segment.
			if (result != ld2.e)
				return result;
			ld2 next = cur.c();
			while (true) {
				if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next))
					break;
				if (UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset) != cur)
					break;
			}
		}
	}

	private static <T extends Throwable>RuntimeException rethrow(Throwable th) throws T {
		throw (T)th;
	}
}
