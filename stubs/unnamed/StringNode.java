// Stand-in for Rhino's ast.StringLiteral (a quoted string in a script's syntax tree): only the members this code calls.
package unnamed;

public abstract class StringNode extends ContainerBase {
    public String value;
    public char quoteChar;
}
