/*
 * Shared encoder whose static block chains field descriptors named inferenceCommonLogEvent,
 * imageInfo, detectorOptions and objectInfos with the numbers 1 to 4. encode ends in an exception
 * on every input: a NullPointerException from throw null when the object is null, and a
 * ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceEventEncoder implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    static {
        CodeUtils.lastField(4, CodeUtils.chainField(3, CodeUtils.chainField(2, CodeUtils.chainField(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"), "detectorOptions"), "objectInfos"));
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
