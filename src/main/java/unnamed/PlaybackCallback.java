/*
 * Callback with three argument-free notifications: open, close and error.
 */
package unnamed;

public interface PlaybackCallback {
    void onOpen();

    void onClose();

    void onError();
}
