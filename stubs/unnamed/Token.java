// Stand-in for the token base of the library's tokenizer copies (library code, not rebuilt):
// only the member they implement.
package unnamed;

public abstract class Token {
    public abstract void accept(TokenVisitor visitor);
}
