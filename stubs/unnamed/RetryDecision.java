// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class RetryDecision {
    public static final RetryDecision NO_RETRY = new RetryDecision(-1L);
    public final long delayMillis;

    public RetryDecision(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
