/*
 * Firebase ObjectEncoder kept as a singleton, whose static block registers descriptors named
 * errorCode and subjectSegmenterOptions through CodeUtils.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SegmenterOptionsEncoder implements ObjectEncoder {
    public static final SegmenterOptionsEncoder INSTANCE = new SegmenterOptionsEncoder();

    static {
        // The descriptor builder is wrapped by CodeUtils.tagged with 1 and registered with 2.
        CodeUtils.register(2, CodeUtils.tagged(1, FieldDescriptor.builder("errorCode"), "subjectSegmenterOptions"));
    }

    @Override
    public final void encode(Object obj, Object encoderContext) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
