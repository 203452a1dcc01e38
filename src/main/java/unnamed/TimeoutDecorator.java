/*
 * Wraps another retry strategy and lets its decision stand unless the next delay would carry the
 * attempt past the timeout.
 */
package unnamed;

public final class TimeoutDecorator implements RetryStrategy {
    public final long timeoutMillis;
    public final RetryStrategy delegate;

    public TimeoutDecorator(long timeoutMillis, RetryStrategy delegate) {
        // Negative timeouts are rejected; zero is allowed and turns the limit off.
        Checks.checkArgument(timeoutMillis >= 0, "Timeout must be non-negative.");

        this.timeoutMillis = timeoutMillis;
        this.delegate = delegate;
    }

    @Override
    public final long getTimeout() {
        return this.timeoutMillis;
    }

    @Override
    public final RetryDecision execute(AttemptInfo attempt) {
        RetryDecision head = this.delegate.execute(attempt);

        long timeoutMillis = this.timeoutMillis;

        // With a timeout of 10000 and a delay of 3000, an elapsed time of 7500 reaches 7000, so no
        // retry is made, while 6000 keeps the delegate's decision; a timeout of 0 always keeps it.
        return timeoutMillis > 0 && attempt.elapsedMillis >= timeoutMillis - head.delayMillis
                ? RetryDecision.NO_RETRY
                : head;
    }
}
