// Stand-in for an ML Kit/Firebase encoder helper (R8 outline, library code, not rebuilt): only the members the
// library copies in unnamed call; each tags and builds a field descriptor like CodeUtils.tagField.
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

public final class EncoderRegistry {
    public static FieldDescriptor.Builder buildAndStart(int tag, FieldDescriptor.Builder builder, String nextName) {
        CodeUtils.tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor buildWithTag(int tag, FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    public static FieldDescriptor describe(int tag, FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    public static FieldDescriptor protobuf(int tag, FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    public static FieldDescriptor.Builder tag(int tag, FieldDescriptor.Builder builder, String nextName) {
        CodeUtils.tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }
}
