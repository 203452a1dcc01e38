// Stand-in for Rhino's ast.FunctionNode (a function in a script's syntax tree): only the members this code calls.
package unnamed;

public abstract class FunctionDecl extends ScopeNode {
    public int functionType;
}
