/*
 * Singleton Firebase ObjectEncoder. Its static block chains DescriptorSupport calls over the names
 * inferenceCommonLogEvent, options and imageInfo with tags 1 to 3, keeping no result.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceEventEncoder2 implements ObjectEncoder {
    public static final InferenceEventEncoder2 INSTANCE = new InferenceEventEncoder2();

    static {
        DescriptorSupport.tagAndBuild(3, DescriptorSupport.tagAndNext(2, DescriptorSupport.tagAndNext(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) {
        // A null value ends in a NullPointerException from throw null. Any other value ends in a
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
