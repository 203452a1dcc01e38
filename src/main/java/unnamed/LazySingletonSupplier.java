/*
 * A shared Supplier2 whose LazyPayload is created in the constructor and wrapped in a LazyValue;
 * get casts that wrapper's getValue result back to LazyPayload.
 */
package unnamed;

public final class LazySingletonSupplier implements Supplier2 {
    public static final LazySingletonSupplier INSTANCE = new LazySingletonSupplier();
    public final LazyValue provider;

    public LazySingletonSupplier() {
        LazyPayload lazyPayload = new LazyPayload();
        this.provider = new LazyValue(lazyPayload);
    }

    @Override
    public final Object get() {
        return (LazyPayload) this.provider.getValue();
    }
}
