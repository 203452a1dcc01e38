// Stand-in for protobuf-lite's CodedInputStreamReader (package-private in the real one): only the members this code calls.
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ProtoReader {
    public final ProtoInput input;
    public int tag;

    public ProtoReader(ProtoInput input) {
        this.input = input;
    }

    /** Reads the next tag; Integer.MAX_VALUE at the end of the input. */
    public int getFieldNumber() throws IOException {
        tag = input.readTag();
        if (tag == 0) {
            return Integer.MAX_VALUE;
        }
        return tag >>> 3;
    }

    public void requireWireType(int wireType) throws IOException {
        if ((tag & 7) != wireType) {
            throw new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
        }
    }

    public ByteString readBytes() throws IOException {
        requireWireType(2);
        return input.readBytes();
    }
}
