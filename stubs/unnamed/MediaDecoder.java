// Stand-in for media3's Decoder interface as the library copies name it (library code, not rebuilt):
// only the members they implement.
package unnamed;

public interface MediaDecoder {
    Object dequeueInputBuffer();

    void enqueueInput(SampleInputBuffer inputBuffer);

    OutputBuffer dequeueOutputBuffer();

    void flush();

    void setOutputStartTimeUs(long outputStartTimeUs);

    void release();
}
