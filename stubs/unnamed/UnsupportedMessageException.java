// Stand-in for a library's checked "unsupported" exception thrown by ThrowHelper.throwUnsupported.
package unnamed;

public class UnsupportedMessageException extends Exception {
    public UnsupportedMessageException() {
        super();
    }
}
