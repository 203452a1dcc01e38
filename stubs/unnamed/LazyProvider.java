// Stand-in for Guava's internal Suppliers.memoize under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class LazyProvider implements Supplier2 {
    private final Supplier2 delegate;
    private volatile boolean initialized;
    private Object value;

    public LazyProvider(Supplier2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
