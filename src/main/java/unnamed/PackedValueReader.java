package unnamed;

public final class PackedValueReader implements SampleSizeSource {

    public Object source;
    public int index;
    public int nibble;
    public int count;
    public int type;

    @Override
    public int getSize() {
        return -1;
    }

    // Reads an 8- or 16-bit value, or otherwise the next 4-bit half of a shared byte.
    @Override
    public int readNibble() {
        ByteParser source = (ByteParser) this.source;
        // In 4-bit mode an even count reads a new byte and returns its high half, and an odd count
        // returns that byte's low half, e.g. 0xA7 gives 10 then 7.
        return this.type == 8 ? source.readUnsignedByte() : (this.type == 16 ? source.readUnsignedShort() : (this.count++ % 2 == 0 ? ((this.nibble = source.readUnsignedByte()) & 240) >> 4 : this.nibble & 15));
    }

    // Takes the head of the ring buffer; nibble holds the capacity mask.
    public long readLong() {
        if (this.count != 0) {
            long value = ((long[]) this.source)[this.index];
            // Wraps by masking, so capacity must be a power of two; with mask 7, index 7 advances
            // to 0.
            this.index = this.nibble & ++this.index;
            --this.count;
            return value;
        } else {
            ErrorLogger.throwNoSuchElement();
            return 0L;
        }
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
