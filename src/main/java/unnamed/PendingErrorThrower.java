/*
 * Holds back a reported exception and rethrows it once a 200 ms window has passed. record keeps
 * the first exception. On a call at or after the deadline, it throws that exception with the
 * current one attached as suppressed and resets all state. Earlier calls only move nextCheck 50 ms
 * ahead.
 */
package unnamed;

import android.os.SystemClock;

public final class PendingErrorThrower {
   public long timeoutAt;
   public long nextCheck;
   public Exception error;

    public PendingErrorThrower() {
        this.timeoutAt = -9223372036854775807L;
        this.nextCheck = -9223372036854775807L;
    }

    public final void record(Exception e) {
        long currentTime = SystemClock.elapsedRealtime();
        if (this.error == null) {
            this.error = e;
        }
        // The 200 ms window starts only while SessionTimer.pendingReleaseCount is zero or less.
        if (this.timeoutAt == -9223372036854775807L) {
            if (SessionTimer.pendingReleaseCount.get() <= 0) {
                // Example: a first call at 1000 ms sets timeoutAt to 1200 and nextCheck to 1050; a
                // call at 1210 throws.
                this.timeoutAt = currentTime + (long) 200;
            }
        }
        if (this.timeoutAt != -9223372036854775807L && currentTime >= this.timeoutAt) {
            Throwable pending = this.error;
            // Skips the case where the deadline call passes the held exception itself, since
            // Throwable.addSuppressed rejects self-suppression. Exceptions passed between the
            // first call and the deadline call are not kept.
            if (pending != e) {
                pending.addSuppressed(e);
            }
            Exception localThrow = this.error;
            this.error = null;
            this.timeoutAt = -9223372036854775807L;
            this.nextCheck = -9223372036854775807L;
            throw PendingErrorThrower.<RuntimeException>sneakyThrow(localThrow);
        } else {
            this.nextCheck = currentTime + (long) 50;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so a checked exception escapes record undeclared; the
        // caller's throw is never reached.
        throw (T) thrown;
    }
}
