/*
 * Registers field descriptors once at class load, and its encode method never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceLogEventEncoder implements ObjectEncoder {
    /**
     * Shared instance; the class holds no state of its own.
     */
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        // Builds the field descriptors for inferenceCommonLogEvent, options and imageInfo.
        EncoderRegistry.buildWithTag(3, EncoderRegistry.buildAndStart(2, EncoderRegistry.buildAndStart(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null object raises NullPointerException through throw null, and any other object
        // raises ClassCastException, so no output is ever written to the context.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
