/*
 * Supplies an object on demand through a single get method.
 */
package unnamed;

public interface Provider3 {
    Object get();
}
