// Stand-in for a library runtime exception that carries flags with its cause or message.
package unnamed;

public class CodedException extends RuntimeException {
    public final int flags;

    public CodedException(Exception cause, int flags) {
        super(cause);
        this.flags = flags;
    }

    public CodedException(String message, int flags) {
        super(message);
        this.flags = flags;
    }
}
