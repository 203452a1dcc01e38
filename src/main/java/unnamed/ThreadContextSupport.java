/*
 * updateThreadContext sets ThreadLocal values drawn from a qm0 context and returns the object that
 * restoreThreadContext needs to put the earlier values back. Each update must therefore be
 * followed by a restore with the same context and that returned object. Three zd0 keys drive the
 * lookups through context.A, and the NO_THREAD_ELEMENTS symbol marks the case where nothing was
 * set.
 */
package unnamed;

public abstract class ThreadContextSupport {
	public static final void restoreThreadContext(qm0 c, Object tuple) {
		if (tuple == noThreadElements)
			return; 
		if (tuple instanceof cd4) {
			cd4 store = (cd4)tuple;
			// Walks the stored elements in reverse order, writing each saved value b[i] back into
			// the thread local of element c[i].
			for (int i = store.c.length - 1; i >= 0; i--)
				store.c[i].Y.set(store.b[i]); 
			return;
		} 
		Object state = c.A(null, threadElementKey);
		((yc4)state).Y.set(tuple);
	}

	static {
		noThreadElements = new NamedSymbol("NO_THREAD_ELEMENTS", 2);
		threadStateKey = new zd0(10);
		threadElementKey = new zd0(11);
		threadSnapshotKey = new zd0(12);
	}

	public static final NamedSymbol noThreadElements;
	public static final zd0 threadStateKey;
	public static final zd0 threadElementKey;
	public static final zd0 threadSnapshotKey;

	public static final Object getThreadState(qm0 context) {
		return context.A(0, threadStateKey);
	}

	public static final Object updateThreadContext(qm0 context, Object state) {
		if (state == null)
			state = getThreadState(context); 
		// A boxed count of 0 installs nothing and returns the sentinel, which restoreThreadContext
		// then treats as a no-op.
		if (state == Integer.valueOf(0))
			return noThreadElements;
		if (state instanceof Integer)
			return context.A(new cd4(((Number)state).intValue(), context), threadSnapshotKey);
		yc4 element = (yc4)state;
		ThreadLocal local = element.Y;
		// A single element swaps its thread local to X and returns the old value, which
		// restoreThreadContext later writes back.
		Object previous = local.get();
		local.set(element.X);
		return previous;
	}
}
