// Stand-in for jsoup's ValidationException as the library copies in unnamed name it (library code, not rebuilt).
package unnamed;

public class PatternException extends IllegalArgumentException {
    public PatternException(String message) {
        super(message);
    }
}
