// Stand-in for jsoup's ValidationException as the library copies in pending/ name it (library code, not rebuilt).
package unnamed;

public class PatternException extends IllegalArgumentException {
    public PatternException(String message) {
        super(message);
    }
}
