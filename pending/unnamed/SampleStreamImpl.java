/*
 * Serves one sample from the owner as a stream. The stream hands over the format first, then a
 * single sample at time zero, then only end-of-stream buffers. The state field moves from 0 to 1
 * to 2, and no shown code moves it back. readData returns -5 when it fills the format, -4 when it
 * fills a buffer, and -3 while the owner has not loaded. The first read or skip posts one task to
 * the owner's handler, and formatSent keeps it from being posted again.
 */
package unnamed;

public final class SampleStreamImpl implements SampleStream {
    public final StreamOwner owner;
    // 0: format not read yet, 1: format read, 2: the single sample has been read
    public int state;
    public boolean formatSent;

    public SampleStreamImpl(StreamOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isReady() {
        return owner.loaded;
    }

    @Override
    public final void maybeThrowError() {}

    @Override
    public final int skipData(long j) {
        ensureFormatSent();
        // Only one skip returns 1. A non-positive count, or a stream already in state 2, gives 0,
        // and a skip jumps straight to state 2 even from state 0.
        if (j <= 0 || state == 2) {
            return 0;
        }
        state = 2;
        return 1;
    }

    @Override
    public final int readData(FormatHolder formatHolder, SampleBuffer sampleBuffer, int i) {
        ensureFormatSent();
        StreamOwner owner = this.owner;
        // A loaded owner with no sample data has nothing to deliver, so the stream goes straight
        // to its final state.
        if (owner.loaded && owner.sampleData == null) {
            state = 2;
        }
        int i2 = state;
        if (i2 == 2) {
            sampleBuffer.setFlags(4);
            return -4;
        }
        // Bit 2 of the flags forces a format read, and so does state 0. For example, with state 1,
        // flags 0 and a loaded owner, the sample path runs.
        if ((i & 2) == 0 && i2 != 0) {
            if (!owner.loaded) {
                return -3;
            }
            owner.sampleData.getClass();
            sampleBuffer.setFlags(1);
            sampleBuffer.timeUs = 0L;
            // With bit 4 set the payload copy is skipped, but the flags and time are still
            // written.
            if ((i & 4) == 0) {
                sampleBuffer.ensureCapacity(owner.sampleSize);
                sampleBuffer.data.put(owner.sampleData, 0, owner.sampleSize);
            }
            // With bit 1 set the state stays 1, so the same sample is returned again on the next
            // read.
            if ((i & 1) == 0) {
                state = 2;
            }
            return -4;
        }
        formatHolder.format = owner.format;
        state = 1;
        return -5;
    }

    public final void ensureFormatSent() {
        StreamOwner owner = this.owner;
        Format format = owner.format;
        if (!formatSent) {
            Handler handler = owner.handler;
            int trackType = MimeTypes.getTrackType(format.sampleMimeType);
            handler.post(new PrepareTask(handler, new StreamHasher(trackType, format, AudioConstants.usToMs(0L), -9223372036854775807L), 14));
            formatSent = true;
        }
    }
}
