// Stand-in for the Rhino AST node base the library's obfuscated copy extends (library code, not rebuilt):
// only the members it uses: start offset, node type and the first child (r0).
package unnamed;

public abstract class be2 extends rg {
    public final int position;
    public int type;
    public rg r0;

    public be2(int position) {
        this.position = position;
    }
}
