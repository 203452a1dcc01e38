/*
 * Mutable holder for a millisecond timestamp; the UpdateChecker argument is only checked, not
 * stored.
 */
package unnamed;

public final class TimestampHolder {
    public long preferenceTimestampMs;

    public TimestampHolder(UpdateChecker updateChecker) {
        ArgumentChecks.check(updateChecker);
    }

    public TimestampHolder() {
    }
}
