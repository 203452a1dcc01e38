/*
 * Decodes cue input buffers into cue output buffers by passing each buffer's bytes to a
 * ByteTransformer2 and copying the timing onto the output. The constructor gives DecoderBase
 * two-slot input and output arrays and pre-sizes every input buffer. For each call to decode, the
 * flag can reset the transformer first, and the decoded CueSet plus timing land in the output
 * buffer. A CueDecodeException is returned to the caller rather than thrown.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferDecoder extends DecoderBase implements CueDecoder {
    public final ByteTransformer2 decoder;

    public BufferDecoder(ByteTransformer2 decoder) {
        super(new CueInputBuffer[2], new CueOutputBuffer[2]);
        int i = this.availableInputBufferCount;
        InputBuffer[] inputBuffers = this.availableInputBuffers;
        // Requires every input buffer to be available, with the count equal to the array length,
        // so that each one can be pre-sized here before decoding starts.
        StateChecks.checkState(i == inputBuffers.length);
        for (InputBuffer inputBuffer : inputBuffers) {
            // Reserves 1024 bytes in each input buffer up front.
            inputBuffer.ensureSpaceForWrite(1024);
        }
        this.decoder = decoder;
    }

    @Override
    public final void setOutputStartTimeUs(long j) {
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new CueInputBuffer(1);
    }

    @Override
    public final OutputBuffer createOutputBuffer() {
        return new CueOutputBuffer(this);
    }

    @Override
    public final DecodeException createUnexpectedDecodeException(Throwable th) {
        return new CueDecodeException("Unexpected decode error", th);
    }

    @Override
    public final DecodeException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean z) {
        CueInputBuffer cueInputBuffer = (CueInputBuffer) inputBuffer;
        CueOutputBuffer cueOutputBuffer = (CueOutputBuffer) outputBuffer;
        try {
            if (false) {
                throw (CueDecodeException) null;
            }
            // Bytes from array index 0 up to the limit are decoded, so the content is taken to
            // start at the beginning of the backing array; array() needs a buffer that has an
            // accessible backing array.
            ByteBuffer byteBuffer = cueInputBuffer.data;
            byteBuffer.getClass();
            byte[] bArrArray = byteBuffer.array();
            int iLimit = byteBuffer.limit();
            ByteTransformer2 decoder = this.decoder;
            // When the flag is true, the transformer is reset before this buffer, which drops any
            // state kept from earlier buffers.
            if (z) {
                decoder.reset();
            }
            CueSet cues = decoder.decode(bArrArray, 0, iLimit);
            long j = cueInputBuffer.timeUs;
            long j2 = cueInputBuffer.subsampleOffsetUs;
            cueOutputBuffer.timeUs = j;
            cueOutputBuffer.cues = cues;
            // Long.MAX_VALUE marks an unset subsample offset, and the sample time is used instead.
            // For example, timeUs 5_000_000 with an unset offset gives an offset of 5_000_000.
            if (j2 == Long.MAX_VALUE) {
                j2 = j;
            }
            cueOutputBuffer.subsampleOffsetUs = j2;
            cueOutputBuffer.shouldBeSkipped = false;
            // A null return tells the caller the decode succeeded.
            return null;
        } catch (CueDecodeException e) {
            return e;
        }
    }
}
