/*
 * Contract for a sample source: readiness check, reading into buffers, skipping, and release.
 */
package unnamed;

public interface SampleReader {
    boolean isReady();

    int readData(FormatSlot formatSlot, SampleBuffer sampleBuffer, int flags);

    void release();

    int skip(long target);
}
