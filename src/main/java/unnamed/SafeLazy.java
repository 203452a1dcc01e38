/*
 * Lazily caches a value produced by the initializer ValueProvider, with the UNINITIALIZED sentinel
 * meaning not yet computed.
 */
package unnamed;

public final class SafeLazy
implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider initializer;
    public volatile Object value = UNINITIALIZED;

    // Computes the value once from the initializer, then drops the initializer.
    @Override
    public final Object get() {
        Object object = this.value;
        if (object == UNINITIALIZED) {
            ValueProvider helper = this.initializer;
            // With no initializer, the current value is returned as is, and it stays UNINITIALIZED
            // if no initializer was ever set.
            if (helper == null) {
                return this.value;
            }
            object = helper.get();
            this.value = object;
            this.initializer = null;
        }
        return object;
    }
}
