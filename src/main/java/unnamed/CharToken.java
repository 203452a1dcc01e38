/*
 * Holds one character as a token; accept dispatches it to the visitor's visitChar.
 */
package unnamed;

public final class CharToken extends Token {
    public char symbol;

    @Override
    public final void accept(TokenVisitor visitor) {
        visitor.visitChar(this);
    }
}
