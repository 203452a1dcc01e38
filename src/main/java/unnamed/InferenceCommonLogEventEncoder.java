/*
 * A singleton Firebase ObjectEncoder for an inference log event. Loading the class runs a static
 * block that uses CodeUtils calls with the numbers 1, 2 and 3 to chain descriptors named options
 * and imageInfo onto an inferenceCommonLogEvent builder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceCommonLogEventEncoder implements ObjectEncoder {
    public static final InferenceCommonLogEventEncoder INSTANCE = new InferenceCommonLogEventEncoder();

    static {
        CodeUtils.finishField(3, CodeUtils.chainField(2, CodeUtils.chainField(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
