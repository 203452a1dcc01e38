/*
 * A singleton ObjectEncoder whose static block builds tagged descriptors for
 * inferenceCommonLogEvent and imageInfo. encode writes nothing and always throws: throw null
 * raises NullPointerException for a null object, and any other object gets ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ImageInfoEncoder implements ObjectEncoder {

    public static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        CodeUtils.buildTagged(2, CodeUtils.buildTaggedThenNext(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
