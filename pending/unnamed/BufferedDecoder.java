/*
 * Queues timestamped input buffers and turns them into output buffers once playback reaches their
 * time. A caller takes one input buffer at a time, fills it and queues it back. queueInputBuffer
 * stamps a sequence number on each kept buffer and discards buffers timed before the output start
 * time. dequeueOutputBuffer drains queued inputs whose time is at or below playbackPositionUs,
 * passes each to the subclass's decode, and wraps createOutput's result whenever hasNewOutput
 * reports one. Input and output buffers come from fixed pools built in the constructor and are
 * recycled through the available deques.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class BufferedDecoder implements Decoder {
    /**
     * The single input buffer handed out by dequeueInputBuffer and not yet queued back; null means
     * none is out, which dequeueInputBuffer requires.
     */
    public DecoderBuffer dequeuedInputBuffer;
    public long playbackPositionUs;
    /**
     * Next sequence number to stamp on a queued buffer; flush resets it to zero.
     */
    public long queuedInputBufferCount;
    public final ArrayDeque availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque availableOutputBuffers;
    public final ArrayDeque queuedInputBuffers;
    public long outputStartTimeUs;

    public BufferedDecoder() {
        // Fixed pool of ten input buffers; dequeueInputBuffer returns null once all ten are out.
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new DecoderBuffer(1));
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        // Two output buffers, each given a release callback bound to this decoder;
        // dequeueOutputBuffer returns null while the deque is empty.
        for (int i2 = 0; i2 < 2; i2++) {
            FieldFilter callback = new FieldFilter(this, 8);
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.releaseCallback = callback;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedInputBuffers = new ArrayDeque<>();
        // This sentinel (Long.MIN_VALUE + 1) means no start time is set, which makes
        // queueInputBuffer keep every buffer.
        this.outputStartTimeUs = -9223372036854775807L;
    }

    @Override
    public void release() {
    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        this.outputStartTimeUs = outputStartTimeUs;
    }

    @Override
    public final void setPlaybackPositionUs(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input buffer may be out at a time; a second call before queueInputBuffer fails
        // this state check.
        StateChecks.checkState(this.dequeuedInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        DecoderBuffer decoderBuffer = (DecoderBuffer) this.availableInputBuffers.pollFirst();
        this.dequeuedInputBuffer = decoderBuffer;
        return decoderBuffer;
    }

    @Override
    public final void queueInputBuffer(PositionHolder positionHolder) {
        // The argument must be the very buffer last returned by dequeueInputBuffer, compared by
        // reference.
        StateChecks.checkArgument(positionHolder == this.dequeuedInputBuffer);
        DecoderBuffer decoderBuffer = (DecoderBuffer) positionHolder;
        long j = decoderBuffer.timeUs;
        // Buffers ending before the output start time are dropped unless they mark end of stream
        if (decoderBuffer.hasFlag(4) || j == Long.MIN_VALUE || this.outputStartTimeUs == -9223372036854775807L || j >= this.outputStartTimeUs) {
            // Post-increment: the buffer gets the old count, so the first buffer queued after
            // construction or flush is number 0.
            long j2 = this.queuedInputBufferCount;
            this.queuedInputBufferCount = 1 + j2;
            decoderBuffer.sequenceNumber = j2;
            this.queuedInputBuffers.add(decoderBuffer);
        } else {
            // Example: with outputStartTimeUs 1000, a buffer at 900 without flag 4 lands here and
            // goes straight back to the pool; one at 1000 or at Long.MIN_VALUE is queued.
            decoderBuffer.clear();
            this.availableInputBuffers.add(decoderBuffer);
        }
        // Clearing the held buffer lets the next dequeueInputBuffer pass its state check.
        this.dequeuedInputBuffer = null;
    }

    @Override
    public void flush() {
        this.queuedInputBufferCount = 0L;
        this.playbackPositionUs = 0L;
        // Only input buffers are reclaimed; availableOutputBuffers and outputStartTimeUs are left
        // as they are.
        while (!this.queuedInputBuffers.isEmpty()) {
            DecoderBuffer decoderBuffer = (DecoderBuffer) this.queuedInputBuffers.poll();
            String str = AudioConstants.LABEL;
            decoderBuffer.clear();
            this.availableInputBuffers.add(decoderBuffer);
        }
        DecoderBuffer decoderBuffer2 = this.dequeuedInputBuffer;
        if (decoderBuffer2 != null) {
            decoderBuffer2.clear();
            this.availableInputBuffers.add(decoderBuffer2);
            this.dequeuedInputBuffer = null;
        }
    }

    public abstract DecoderOutput createOutput();

    public abstract void decode(DecoderBuffer decoderBuffer);

    @Override
    public OutputBuffer dequeueOutputBuffer() {
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // The queue keeps insertion order and is not sorted, so the loop stops at the first head
        // past playback even if later buffers are earlier. Example: at playbackPositionUs 500 with
        // heads timed 400 then 600, only the 400 buffer is processed.
        while (!this.queuedInputBuffers.isEmpty()) {
            BaseBuffer head = (DecoderBuffer) this.queuedInputBuffers.peek();
            String str = AudioConstants.LABEL;
            if (head.timeUs > this.playbackPositionUs) {
                break;
            }
            DecoderBuffer decoderBuffer = (DecoderBuffer) this.queuedInputBuffers.poll();
            // An end-of-stream input skips decode and yields an output buffer carrying the same
            // flag.
            if (decoderBuffer.hasFlag(4)) {
                OutputBuffer outputBuffer = (OutputBuffer) this.availableOutputBuffers.pollFirst();
                outputBuffer.setFlag(4);
                decoderBuffer.clear();
                this.availableInputBuffers.add(decoderBuffer);
                return outputBuffer;
            }
            // If decode produces nothing new, the input is recycled below and the loop moves on to
            // the next eligible buffer.
            decode(decoderBuffer);
            if (hasNewOutput()) {
                DecoderOutput output = createOutput();
                OutputBuffer outputBuffer2 = (OutputBuffer) this.availableOutputBuffers.pollFirst();
                // Both outputTimeUs and subsampleOffsetUs take the input buffer's time.
                long timeUs = outputBuffer2.outputTimeUs = decoderBuffer.timeUs;
                outputBuffer2.output = output;
                outputBuffer2.subsampleOffsetUs = timeUs;
                decoderBuffer.clear();
                this.availableInputBuffers.add(decoderBuffer);
                return outputBuffer2;
            }
            decoderBuffer.clear();
            this.availableInputBuffers.add(decoderBuffer);
        }
        return null;
    }

    public abstract boolean hasNewOutput();
}
