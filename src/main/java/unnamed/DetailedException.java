/*
 * Exception that passes either a wrapped exception or a message, plus an int, to CodedException.
 */
package unnamed;

public final class DetailedException extends CodedException {
    public DetailedException(Exception stackTrace, int defaultFlags) {
        super(stackTrace, defaultFlags);
    }

    public DetailedException(String message, int defaultFlags) {
        super(message, defaultFlags);
    }
}
