/*
 * A singleton ValueProvider that creates one ProvidedInstance when it is constructed, wraps it in
 * an InstanceSupplier, and returns the supplier's value from each get.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final InstanceSupplier provider;

    public ProviderHolder() {
        ProvidedInstance instance = new ProvidedInstance();
        this.provider = new InstanceSupplier(instance);
    }

    @Override
    public Object get() {
        return (ProvidedInstance) this.provider.value;
    }
}
