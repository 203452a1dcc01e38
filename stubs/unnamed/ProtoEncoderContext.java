// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext as copied into ML Kit (library code,
// not rebuilt): only the members the library copies in unnamed call.
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public abstract class ProtoEncoderContext {
    public abstract void addString(FieldDescriptor field, String value, boolean inline) throws IOException;

    public abstract void addInt(FieldDescriptor field, int value, boolean inline) throws IOException;

    public abstract void addLong(FieldDescriptor field, long value, boolean inline) throws IOException;

    public abstract void addDouble(FieldDescriptor field, double value, boolean inline) throws IOException;

    public abstract void addFloat(FieldDescriptor field, float value, boolean inline) throws IOException;

    public abstract void addBytes(FieldDescriptor field, byte[] value, boolean inline) throws IOException;
}
