/*
 * Single-method callback turning a CompleterHandle into a result object.
 */
package unnamed;

public interface Completer {
    Object apply(CompleterHandle handle);
}
