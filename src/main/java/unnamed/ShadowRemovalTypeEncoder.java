/*
 * Firebase ObjectEncoder kept as a singleton, whose static block registers a shadowRemovalType
 * field descriptor through CodeUtils.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ShadowRemovalTypeEncoder implements ObjectEncoder {
    public static final ShadowRemovalTypeEncoder INSTANCE = new ShadowRemovalTypeEncoder();

    static {
        // The descriptor builder is passed to CodeUtils.register with 1.
        CodeUtils.register(1, FieldDescriptor.builder("shadowRemovalType"));
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        if (object == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
