/*
 * Supplier of an untyped value, produced on each call to get.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
