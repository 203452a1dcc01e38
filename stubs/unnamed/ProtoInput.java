// Stand-in for protobuf-lite's CodedInputStream over an InputStream: only the members this code calls.
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;

public final class ProtoInput {
    private final InputStream in;

    public ProtoInput(InputStream in) {
        this.in = in;
    }

    private int readRawByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return b;
    }

    /** Returns 0 at the end of the input. */
    public int readTag() throws IOException {
        int first = in.read();
        if (first < 0) {
            return 0;
        }
        // Unlike protobuf-lite's CodedInputStream, which throws InvalidProtocolBufferException for
        // a tag whose field number is 0, this stub returns any nonzero tag unchecked.
        if ((first & 0x80) == 0) {
            return first;
        }
        return (int) ((first & 0x7F) | (readInt64() << 7));
    }

    public long readInt64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    public long readFixed64() throws IOException {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (long) readRawByte() << (8 * i);
        }
        return result;
    }

    public int readFixed32() throws IOException {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= readRawByte() << (8 * i);
        }
        return result;
    }

    public ByteString readBytes() throws IOException {
        int size = (int) readInt64();
        // A negative size fails here with NegativeArraySizeException, where CodedInputStream
        // throws InvalidProtocolBufferException.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) readRawByte();
        }
        return ByteString.copyFrom(bytes);
    }
}
