// Stand-in for a library's checked protocol-error exception thrown by ThrowHelper.throwProtocolError.
package unnamed;

public class ProtocolErrorException extends Exception {
    public ProtocolErrorException(String message) {
        super(message);
    }
}
