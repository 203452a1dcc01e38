/*
 * Walks the top-level boxes of a HEIC stream as a state machine: state 0 reads a box header, 1
 * skips a box body, 2 probes the payload of the 'mpvd' box, 3 hands reads to an Mp4BoxExtractor,
 * and 4 reports the end. Finding that box records metaPosition, publishes one track with an
 * image/heic container format and MotionPhotoMetadata, and moves to state 2. There the inner
 * extractor is sniffed through a StartOffsetWrapper at metaPosition. On success it gets an output
 * wrapped at the same offset; otherwise tracks end with an unseekable map.
 */
package unnamed;

import java.util.Objects;

public final class HeicExtractor implements ContainerExtractor {
    public OutputSink output;
    public InputSource input;
    public StartOffsetWrapper inputWrapper;
    public Mp4BoxExtractor sampleReader;
    public int boxType;
    public long boxSize;
    public int headerSize;
    public final ParsableBuffer scratch = new ParsableBuffer(16);
    public int state = 0;
    /**
     * Stays -1 until the 'mpvd' box is found. It then holds the input position just past that
     * box's header, which is the origin for both wrappers.
     */
    public long metaPosition = -1;

    @Override
    public final void init(OutputSink outputSink) {
        this.output = outputSink;
    }

    @Override
    public final int read(InputSource extractorInput, TimestampHolder timestampHolder) throws MediaParseException {
        // Loops so that skipping and sniffing flow straight into the next step in one call; only
        // states 3 and 4 and end of input return.
        while (true) {
            int i = this.state;
            if (i != 0) {
                boolean initialized = false;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                StateChecks.unreachable();
                                return 0;
                            }
                            return -1;
                        }
                        // The wrapper is tied to one input object, so a new one is built when none
                        // exists yet or the caller passes a different input.
                        if (this.inputWrapper == null || extractorInput != this.input) {
                            this.input = extractorInput;
                            this.inputWrapper = new StartOffsetWrapper(extractorInput, this.metaPosition);
                        }
                        Mp4BoxExtractor reader = this.sampleReader;
                        reader.getClass();
                        int b2 = reader.read(this.inputWrapper, timestampHolder);
                        // The inner extractor sees input starting at metaPosition; when it returns
                        // 1, the value it left in timestampHolder is shifted by metaPosition
                        // before being passed up.
                        if (b2 == 1) {
                            timestampHolder.timestampMs += this.metaPosition;
                        }
                        return b2;
                    }
                    if (this.sampleReader == null) {
                        this.sampleReader = new Mp4BoxExtractor(SubtitleParserFactory.DISABLED, 8);
                    }
                    StartOffsetWrapper wrapper = new StartOffsetWrapper(extractorInput, this.metaPosition);
                    this.inputWrapper = wrapper;
                    if (this.sampleReader.sniff(wrapper)) {
                        Mp4BoxExtractor reader2 = this.sampleReader;
                        StartOffsetWrapper outputWrapper = new StartOffsetWrapper(this.metaPosition, Objects.requireNonNull(this.output), 4);
                        reader2.getClass();
                        reader2.init(outputWrapper);
                        this.state = 3;
                        initialized = true;
                    }
                    // The data after the box is not recognised as an MP4 stream, so the walk
                    // finishes with no more tracks and an unseekable map.
                    if (!initialized) {
                        OutputSink sink = this.output;
                        sink.getClass();
                        sink.endTracks();
                        this.output.seekMap(new UnseekableMap(-9223372036854775807L));
                        this.state = 4;
                    }
                } else {
                    // Skips the body of a box of no interest; for example, a 24-byte box with an
                    // 8-byte header skips 16 bytes.
                    extractorInput.skipFully((int) (this.boxSize - this.headerSize));
                    this.headerSize = 0;
                    this.state = 0;
                }
            } else {
                if (this.headerSize == 0) {
                    if (!extractorInput.readFullyOrEnd(this.scratch.data, 0, 8, true)) {
                        OutputSink sink2 = this.output;
                        sink2.getClass();
                        sink2.endTracks();
                        this.output.seekMap(new UnseekableMap(-9223372036854775807L));
                        this.state = 4;
                        return -1;
                    }
                    this.headerSize = 8;
                    this.scratch.setPosition(0);
                    this.boxSize = this.scratch.readUnsignedInt();
                    this.boxType = this.scratch.readInt();
                }
                long j = this.boxSize;
                // A size of 1 means the real size follows as a 64-bit value.
                if (j == 1) {
                    // After the header, scratch is positioned at 8, so the next read takes the
                    // eight bytes placed there as the full box size.
                    extractorInput.readFully(this.scratch.data, 8, 8);
                    this.headerSize += 8;
                    this.boxSize = this.scratch.readUnsignedLongToLong();
                }
                // 'mpvd' box
                if (this.boxType == 1836086884) {
                    // Subtracting the header from metaPosition gives the box start: a 500-byte box
                    // at 1000 with an 8-byte header gives position 1008 and length 492.
                    long position = extractorInput.getPosition();
                    this.metaPosition = position;
                    int i2 = this.headerSize;
                    MotionPhotoMetadata metadata = new MotionPhotoMetadata(0L, position - i2, -9223372036854775807L, position, this.boxSize - i2);
                    OutputSink sink3 = this.output;
                    sink3.getClass();
                    TrackSink track = sink3.track(1024, 4);
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.containerMimeType = MimeTypeUtil.normalize("image/heic");
                    formatBuilder.metadata = new MetadataList(new MetadataEntry[]{metadata});
                    Checks.applyFormat(formatBuilder, track);
                    this.state = 2;
                } else {
                    this.state = 1;
                }
            }
        }
    }

    @Override
    public final boolean sniff(InputSource extractorInput) {
        return ContainerSniffer.sniff((BufferedExtractorInput) extractorInput, true);
    }

    @Override
    public final void seek(long j, long j2) {
        // Seeking to 0 restarts the box walk and drops the inner extractor; other positions are
        // forwarded only while delegating.
        if (j == 0) {
            this.state = 0;
            this.headerSize = 0;
            this.metaPosition = -1L;
            if (this.sampleReader != null) {
                this.sampleReader = null;
                return;
            }
            return;
        }
        if (this.state == 3) {
            Mp4BoxExtractor reader = this.sampleReader;
            reader.getClass();
            reader.seek(j, j2);
        }
    }

    @Override
    public final void release() {
        Mp4BoxExtractor reader = this.sampleReader;
        if (reader != null) {
            reader.getClass();
            this.sampleReader = null;
        }
    }
}
