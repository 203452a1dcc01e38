/*
 * Reassembles table sections that can span several packet payloads and hands each complete section
 * to the consumer. consume first copies the 3-byte header to learn the section length, then copies
 * the body into the shared buffer, growing the buffer as needed. When the section-syntax bit is
 * set, it checks a CRC before delivery. skipUntilNextSection makes reading restart at the
 * pointer-field offset of the next payload that starts a unit; onStart and markDiscontinuity set
 * it so that partial data is dropped.
 */
package unnamed;

public final class PacketAssembler implements StreamPayloadReader {
    /**
     * Bytes of the current section copied so far, header included; 0 means the next byte starts a
     * new section.
     */
    public int bytesRead;
    public final RenderCallback consumer;
    public int packetLength;
    public boolean sectionSyntax;
    public final ParsableBuffer buffer = new ParsableBuffer(32);
    public boolean skipUntilNextSection;

    public PacketAssembler(RenderCallback consumer) {
        this.consumer = consumer;
    }

    @Override // unnamed.StreamPayloadReader
    public final void consume(int flags, ParsableBuffer data) {
        int pointerField;
        int payloadUnitStart = flags & 1;
        int sectionStart = -1;
        if (payloadUnitStart != 0) {
            pointerField = data.readUnsignedByte();
            // In a unit-start payload, the first byte counts the bytes that still belong to the
            // previous section before the next one begins.
            sectionStart = data.position + pointerField;
        }
        if (this.skipUntilNextSection) {
            if (payloadUnitStart == 0) {
                return;
            }
            this.skipUntilNextSection = false;
            data.setPosition(sectionStart);
            this.bytesRead = 0;
        }
        while (data.bytesLeft() > 0) {
            int read = this.bytesRead;
            ParsableBuffer sectionData = this.buffer;
            if (read < 3) {
                if (read == 0) {
                    int tableId = data.readUnsignedByte();
                    // Peeks at the table id without consuming it, so the header copy below still
                    // starts at this byte.
                    data.setPosition(data.position - 1);
                    // A table id of 255 means no further section in this payload, so the rest
                    // waits for the next unit start.
                    if (tableId == 255) {
                        this.skipUntilNextSection = true;
                        return;
                    }
                }
                int min = Math.min(data.bytesLeft(), 3 - this.bytesRead);
                data.readBytes(sectionData.data, this.bytesRead, min);
                int headerRead = this.bytesRead + min;
                this.bytesRead = headerRead;
                if (headerRead == 3) {
                    sectionData.setPosition(0);
                    sectionData.setLimit(3);
                    sectionData.skipBytes(1);
                    int highByte = sectionData.readUnsignedByte();
                    int lowByte = sectionData.readUnsignedByte();
                    this.sectionSyntax = (highByte & 128) != 0;
                    // The length is 12 bits, from the low nibble of the second byte and the third
                    // byte, plus the 3 header bytes. For bytes 0xB0 0x0D the syntax bit is set and
                    // packetLength is 13 + 3 = 16.
                    int length = (((highByte & 15) << 8) | lowByte) + 3;
                    this.packetLength = length;
                    byte[] bytes = sectionData.data;
                    if (bytes.length < length) {
                        // Growth at least doubles the buffer but is capped at 4098, the largest
                        // possible section: 0xFFF + 3.
                        sectionData.ensureCapacity(Math.min(4098, Math.max(length, bytes.length * 2)));
                    }
                }
            } else {
                int min2 = Math.min(data.bytesLeft(), this.packetLength - this.bytesRead);
                data.readBytes(sectionData.data, this.bytesRead, min2);
                int totalRead = this.bytesRead + min2;
                this.bytesRead = totalRead;
                int length = this.packetLength;
                if (totalRead == length) {
                    if (this.sectionSyntax) {
                        // A section with syntax ends with a CRC32 that must check out.
                        if (MediaUtil.crc32(0, sectionData.data, length, -1) != 0) {
                            // A nonzero result over all the bytes, stored CRC included, discards
                            // this section and anything after it until a payload with a unit
                            // start.
                            this.skipUntilNextSection = true;
                            return;
                        }
                        // The limit cuts off the four trailing CRC bytes.
                        sectionData.setLimit(this.packetLength - 4);
                    } else {
                        sectionData.setLimit(length);
                    }
                    sectionData.setPosition(0);
                    this.consumer.onStateChanged(sectionData);
                    // Resetting to 0 lets the loop start a new section from any bytes left in this
                    // payload.
                    this.bytesRead = 0;
                }
            }
        }
    }

    @Override // unnamed.StreamPayloadReader
    public final void onStart(TimeOffsetAdjuster adjuster, OutputSink output, TrackIdSource idSource) {
        this.consumer.onContentChanged(adjuster, output, idSource);
        // Reading waits for the first unit start, so no section is built from bytes taken
        // mid-section.
        this.skipUntilNextSection = true;
    }

    @Override // unnamed.StreamPayloadReader
    public final void markDiscontinuity() {
        this.skipUntilNextSection = true;
    }
}
