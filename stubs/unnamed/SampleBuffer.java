// Stand-in for media3's DecoderInputBuffer as the library copies name it (library code, not rebuilt):
// only the members the library copies in unnamed call; the served class does the work.
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public class SampleBuffer extends DecoderInputBuffer {
    public SampleBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
