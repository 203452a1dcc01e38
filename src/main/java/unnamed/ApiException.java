package unnamed;

/** An error answer of the app's backend: its "error" text and HTTP status (0 when none). */
public class ApiException extends Exception {
    public final int statusCode;

    public ApiException(String message) {
        this(message, 0);
    }

    public ApiException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
