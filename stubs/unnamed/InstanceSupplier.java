// Stand-in for Guava's Suppliers.ofInstance as the Measurement SDK copies it: holds one value.
package unnamed;

public final class InstanceSupplier {
    public final Object value;

    public InstanceSupplier(Object value) {
        this.value = value;
    }
}
