/*
 * Subtype of TagBase that adds no members of its own.
 */
package unnamed;

public interface Tagged extends TagBase {
}
