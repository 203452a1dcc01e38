// Stand-in for Rhino's ast.Scope (the scope a TextNode name is bound in): no members are called.
package unnamed;

public abstract class ScopeNode extends ContainerBase {
}
