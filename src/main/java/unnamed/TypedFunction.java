/*
 * Marker interface that adds no members to kotlin.Function.
 */
package unnamed;

public interface TypedFunction extends kotlin.Function {
}
