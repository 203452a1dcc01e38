// Stand-in for a library's checked data-error exception thrown by ThrowHelper.throwDataError.
package unnamed;

public class DataErrorException extends Exception {
    public DataErrorException(String message) {
        super(message);
    }
}
