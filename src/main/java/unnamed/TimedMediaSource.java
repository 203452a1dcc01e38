/*
 * Contract for a source that returns an EndpointPair for a given time and reports whether it is
 * seekable and its duration.
 */
package unnamed;

public interface TimedMediaSource {
    EndpointPair getRange(long timeUs);

    boolean isSeekable();
    long getDuration();
}
