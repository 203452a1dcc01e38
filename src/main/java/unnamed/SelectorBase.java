/*
 * An abstract subtype of SelectorRoot that adds no members of its own.
 */
package unnamed;

public abstract class SelectorBase extends SelectorRoot {
}
