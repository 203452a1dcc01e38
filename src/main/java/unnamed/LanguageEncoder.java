/*
 * Singleton Firebase ObjectEncoder whose class initializer builds descriptors for fields named
 * language and errorCode through CodeUtils. encode throws on every call: throw null raises a
 * NullPointerException for a null value, and any other value gets a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageEncoder implements ObjectEncoder {
    public static final LanguageEncoder INSTANCE = new LanguageEncoder();

    static {
        CodeUtils.describeField(2, CodeUtils.describeFieldAndNext(1, FieldDescriptor.builder("language"), "errorCode"));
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
