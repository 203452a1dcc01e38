/*
 * Wraps a ScreenFlashControl so that clear is forwarded only when a clear is pending, with the
 * pending flag guarded by lock.
 */
package unnamed;

public final class ScreenFlashWrapper implements ScreenFlashControl {

    public final Object lock;
    public boolean clearPending;
    public final ScreenFlashControl screenFlash;

    public ScreenFlashWrapper(ScreenFlashControl screenFlash) {
        this.screenFlash = screenFlash;
        this.lock = new Object();
    }

    /**
     * Logs instead of forwarding when nothing is pending or screenFlash is null; the flag is reset
     * in every case, so a second call finds nothing pending.
     */
    public final void completePendingClear() {
        synchronized (this.lock) {
            if (this.clearPending) {
                ScreenFlashControl flash = this.screenFlash;
                if (flash != null) {
                    flash.clear();
                } else {
                    AppLogger.error("ScreenFlashWrapper", "completePendingScreenFlashClear: screenFlash is null!");
                }
            } else {
                AppLogger.warn("ScreenFlashWrapper", "completePendingScreenFlashClear: none pending!");
            }
            this.clearPending = false;
        }
    }

    /**
     * The empty synchronized block returns once no other thread holds lock, for example after a
     * running completePendingClear finishes.
     */
    public final void awaitLock() {
        synchronized (this.lock) {
        }
    }

    @Override
    public final void clear() {
        completePendingClear();
    }
}
