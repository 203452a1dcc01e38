// Stand-in for the media3 queue listener that reports the media periods of the playing queue: only the members this code calls.
package unnamed;

public interface EventListener2 {
    SegmentList getSegments();
}
