package unnamed;

/**
 * Receives the outcome of an operation as a CallbackResult.
 */
public interface ResultCallback {
    void onResult(CallbackResult result);
}
