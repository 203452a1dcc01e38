package unnamed;

/**
 * Receives the outcome of an activity result (the same shape as androidx's ActivityResultCallback).
 */
public interface ResultCallback {
    void onActivityResult(Object result);
}
