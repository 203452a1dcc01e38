/*
 * Final subclass of StubParent that adds no members of its own.
 */
package unnamed;

public final class StubBase extends StubParent {
}
