// Stand-in for media3's ParsableBitArray as the library copies name it (library code, not
// rebuilt): reads bits most significant first from a byte array.
package unnamed;

public class BitReader {
    public byte[] data;
    private int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public boolean readBit() {
        boolean bit = ((data[bitOffset >> 3] >> (7 - (bitOffset & 7))) & 1) == 1;
        bitOffset++;
        return bit;
    }

    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        bitOffset++;
    }

    public void skipBits(int numBits) {
        bitOffset += numBits;
    }
}
