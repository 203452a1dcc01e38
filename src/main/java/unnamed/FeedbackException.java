package unnamed;

/** An error answer of the feedback endpoints. */
public class FeedbackException extends ApiException {
    public FeedbackException(String message) {
        super(message);
    }

    public FeedbackException(String message, int statusCode) {
        super(message, statusCode);
    }
}
