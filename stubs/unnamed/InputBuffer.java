// Stand-in for media3's DecoderInputBuffer as the library copies name it (library code, not
// rebuilt): the same buffer as SampleBuffer, plus the flag check they call.
package unnamed;

public class InputBuffer extends SampleBuffer {
    public InputBuffer() {
        super(0);
    }

    public InputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    public final boolean hasFlag(int flag) {
        return getFlag(flag);
    }
}
