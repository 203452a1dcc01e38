// Stand-in for protobuf-lite's CodedOutputStream writer: tags as varints into a byte buffer, and the wrapper registered for it.
package unnamed;

import java.io.ByteArrayOutputStream;

public class CodedOutput {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public LruMemoryCache wrapper;

    public void writeTag(int fieldNumber, int wireType) {
        int value = (fieldNumber << 3) | wireType;
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
