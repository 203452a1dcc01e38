/*
 * Callbacks for an error, progress with two extra values, and completion.
 */
package unnamed;

public interface ProgressListener {
    void onError(AsyncError error);

    void onProgress(int progress, AsyncError engineVersion, ResponseCode accumulate);

    void onComplete();
}
