// Stand-in for media3's TsPayloadReader as the library copies name it (library code, not
// rebuilt): only the members they implement.
package unnamed;

public interface StreamPayloadReader {
    void consume(int flags, ParsableBuffer data);

    void onStart(TimeOffsetAdjuster adjuster, OutputSink output, TrackIdSource idSource);

    void markDiscontinuity();
}
