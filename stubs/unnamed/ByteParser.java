// Stand-in for media3's ParsableByteArray as the sample-size reader names it (library code, not
// rebuilt): only the members the library copies in unnamed call; ByteReader does the reads.
package unnamed;

public class ByteParser extends ByteReader {
    public ByteParser(byte[] data) {
        super(data);
    }
}
