/*
 * Keeps a started flag and a counter as atomics for lock-free updates, plus one ExecutorPool built
 * with argument 2 and shared by all instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SharedState2 {
	
	public static final ExecutorPool POOL = new ExecutorPool(2);
	
	public final AtomicBoolean started = new AtomicBoolean();
	public final AtomicInteger count = new AtomicInteger();
	
}
