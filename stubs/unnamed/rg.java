// Stand-in for Rhino's AstNode as the library's obfuscated AST copy names it (library code, not rebuilt):
// only the member it calls (accept a visitor: k).
package unnamed;

public abstract class rg {
    public abstract void k(m62 visitor);
}
