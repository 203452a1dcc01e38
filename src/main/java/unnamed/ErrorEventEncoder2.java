/*
 * Singleton Firebase ObjectEncoder whose class initializer builds descriptors for fields named
 * errorCode and durationMs through CodeUtils. encode throws on every call: throw null raises a
 * NullPointerException for a null value, and any other value gets a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder2 implements ObjectEncoder {
    public static final ErrorEventEncoder2 INSTANCE = new ErrorEventEncoder2();

    static {
        CodeUtils.describe(2, CodeUtils.describeAndNext(1, FieldDescriptor.builder("errorCode"), "durationMs"));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
