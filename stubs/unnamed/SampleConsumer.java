// Stand-in for media3's SEI message consumer callback (presentation time + SEI buffer): only the member this
// code implements.
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public interface SampleConsumer {
    void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
}
