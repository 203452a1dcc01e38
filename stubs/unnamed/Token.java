// Stand-in for the token base of the library's tokenizer copies in pending/ (library code, not rebuilt):
// only the member they implement.
package unnamed;

public abstract class Token {
    public abstract void accept(TokenVisitor visitor);
}
