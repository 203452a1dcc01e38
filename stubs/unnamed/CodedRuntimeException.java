// Stand-in for a library's runtime exception that carries an error code with its message.
package unnamed;

public class CodedRuntimeException extends RuntimeException {
    public final int code;

    public CodedRuntimeException(String message, int code) {
        super(message);
        this.code = code;
    }
}
