/*
 * Puts one of two behaviours behind MediaExtractor, chosen by variant. Variant 1 comes from an int
 * flag set and forwards every call to a JPEG extractor held in target. Variant 0 comes from a
 * TrackFormat held in target: it publishes a single unseekable track with a derived format, then
 * consumes the input without emitting samples. Each method reads variant and casts target to
 * match, so the two fields must always agree.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorWrapper implements MediaExtractor {
    public final int variant;
    public final Object target;

    public ExtractorWrapper(int i) {
        // The int constructor always sets variant 1, so target is always a MediaExtractor on this
        // path.
        this.variant = 1;
        // Bit 0 of the flags picks the delegate. When it is set, a SignatureImageExtractor is
        // built with the arguments shown; when it is clear, a JpegImageExtractor is used.
        if ((i & 1) != 0) {
            this.target = new SignatureImageExtractor(65496, 2, "image/jpeg");
        } else {
            this.target = new JpegImageExtractor();
        }
    }

    @Override
    public final void release() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            default:
                ((MediaExtractor) obj).release();
                return;
        }
    }

    @Override
    public final int read(MediaInput input, SeekPositionHolder positionHolder) throws IOException {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Variant 0 skips up to Integer.MAX_VALUE bytes per call. A result of -1 means end
                // of input and is returned as -1; any other result returns 0 so that read is
                // called again.
                if (input.skip(Integer.MAX_VALUE) == -1) {
                    return -1;
                }
                break;
            default:
                return ((MediaExtractor) obj).read(input, positionHolder);
        }
        return 0;
    }

    @Override
    public final boolean sniff(MediaInput input) throws EOFException {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Variant 0 accepts any input without reading it.
                return true;
            default:
                return ((MediaExtractor) obj).sniff(input);
        }
    }

    @Override
    public final void seekTo(long j, long j2) {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                break;
            default:
                ((MediaExtractor) obj).seekTo(j, j2);
                return;
        }
    }

    @Override
    public final void init(MediaOutput output) {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Variant 0 declares track 0 of type 3 and an unseekable seek map, and ends track
                // declaration before it writes the format.
                TrackSink trackSink = output.track(0, 3);
                output.setSeekMap(new UnseekableMap(-9223372036854775807L));
                output.endTracks();
                // The published format copies the wrapped one, sets its sample MIME type to the
                // normalized "text/x-unknown", and moves the original sample MIME type into
                // codecs.
                TrackFormatBuilder formatBuilder = ((TrackFormat) obj).buildUpon();
                formatBuilder.sampleMimeType = MimeTypeUtils.normalize("text/x-unknown");
                formatBuilder.codecs = ((TrackFormat) obj).sampleMimeType;
                Checks.writeFormat(formatBuilder, trackSink);
                break;
            default:
                ((MediaExtractor) obj).init(output);
                break;
        }
    }

    private final void reset() {
    }

    private final void seek(long j, long j2) {
    }

    /**
     * Variant 0 constructor. The format is cast back to TrackFormat in init.
     */
    public ExtractorWrapper(TrackFormat format) {
        this.variant = 0;
        this.target = format;
    }
}
