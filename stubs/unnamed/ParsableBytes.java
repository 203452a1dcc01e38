// Stand-in for media3's ParsableByteArray as the library copies in pending/ name it (library code, not
// rebuilt): only the members they call.
package unnamed;

public class ParsableBytes {
    public byte[] data;
    public int limit;
    public int position;

    public ParsableBytes() {
        this.data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Resets the position to zero and the limit to the given size, growing the array if needed. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }
}
