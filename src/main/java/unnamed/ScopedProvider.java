/*
 * Caches the first object an underlying InstanceProvider returns, using double-checked locking on
 * the volatile instance field with a private sentinel as the unset marker, so null results are
 * cached too.
 */
package unnamed;

public final class ScopedProvider implements InstanceProvider {
    public static final Object unset = new Object();
    public volatile Object instance = unset;
    public volatile InstanceProvider factory;

    /**
     * Already-scoped providers come back unchanged, so wrapping twice adds no layer.
     */
    public static InstanceProvider wrap(InstanceProvider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.factory = provider;
        return scopedProvider;
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        Object current = this.instance;
        Object marker = unset;
        if (current == marker) {
            synchronized (this) {
                current = this.instance;
                if (current == marker) {
                    current = this.factory.get();
                    // The factory may call get again on the same thread, since the lock is
                    // reentrant, and store a result; a different result then means a cycle and
                    // throws. After success the factory is dropped; if it throws, instance stays
                    // unset and a later call retries.
                    Object stored = this.instance;
                    if (stored != marker && stored != current) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + stored + " & " + current + ". This is likely due to a circular dependency.");
                    }
                    this.instance = current;
                    this.factory = null;
                }
            }
        }
        return current;
    }
}
