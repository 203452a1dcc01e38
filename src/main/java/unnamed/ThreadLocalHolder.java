/*
 * Lazily gives each thread its own ThreadLoop: the first call on a thread creates a ThreadHolder
 * bound to that thread and stores it, and later calls on the same thread return that same object.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal<ThreadLoop> threadHolder = new ThreadLocal<>();

    public static ThreadLoop current() {
        ThreadLocal<ThreadLoop> holder = threadHolder;
        ThreadLoop result = holder.get();
        if (result == null) {
            result = new ThreadHolder(Thread.currentThread());
            holder.set(result);
        }
        return result;
    }
}
