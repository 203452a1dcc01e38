// Stand-in for media3's BaseAudioProcessor (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class PcmProcessorBase {
    public PcmFormat inputFormat = PcmFormat.NOT_SET;
    public ByteBuffer outputBuffer = ByteBuffer.allocate(0);

    public abstract PcmFormat configure(PcmFormat inputAudioFormat) throws UnsupportedPcmFormatException;

    public abstract void queueInput(ByteBuffer inputBuffer);

    /** Returns an empty output buffer of at least size bytes, in native byte order. */
    public ByteBuffer allocateOutput(int size) {
        if (outputBuffer.capacity() < size) {
            outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            outputBuffer.clear();
        }
        return outputBuffer;
    }
}
