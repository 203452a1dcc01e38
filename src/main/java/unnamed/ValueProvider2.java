/*
 * Extends ValueSupplier2 with a getter that returns a SizedMemoryCache.
 */
package unnamed;

public interface ValueProvider2 extends ValueSupplier2 {
    SizedMemoryCache getValue();
}
