// Stand-in for the token visitor of the library's tokenizer copies (library code, not rebuilt):
// only the member they call; the base visitor does nothing.
package unnamed;

public class TokenVisitor {
    public void visitChar(CharToken token) {
    }
}
