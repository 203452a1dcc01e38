package unnamed;

/**
 * An object that supplies an object.
 */
public interface ObjectSupplier {
  /**
   * Returns the supplied object.
   */
  Object get();
}
