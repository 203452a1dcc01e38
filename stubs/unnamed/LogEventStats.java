// Stand-in for ML Kit's internal log-event statistics record (library code, not rebuilt): only the fields
// the library copies in unnamed read.
package unnamed;

public final class LogEventStats {
    public Object logEventKey;
    public Object eventCount;
    public Object inferenceDurationStats;
}
