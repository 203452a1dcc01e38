/*
 * Single-method function that maps one object to another through apply.
 */
package unnamed;

public interface Mapper {
   Object apply(Object input);
}
