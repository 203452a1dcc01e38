package unnamed;

/**
 * Neither method has a default, so implementers must supply both.
 */
public interface Callback {
    void onComplete();

    void onProgress(int progress);

    /** A delivered result ends the work. */
    default void onResult(Object result) {
        onComplete();
    }
}
