// Stand-in for Rhino's NodeVisitor as the library's obfuscated AST copy names it (library code, not
// rebuilt): only the member it calls; the base visitor visits on.
package unnamed;

public class m62 {
    public boolean e0(rg node) {
        return true;
    }
}
