// Stand-in for an ML Kit/Firebase encoder helper (R8 outline, library code, not rebuilt): only the members the
// library copies in unnamed call; each tags and builds a field descriptor like CodeUtils.tagField.
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

public final class DescriptorHelpers {
    public static FieldDescriptor buildTagged(int tag, FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    public static FieldDescriptor.Builder buildThenNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        CodeUtils.tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }
}
