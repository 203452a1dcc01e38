/*
 * Firebase ObjectEncoder singleton whose static block builds a field descriptor named
 * identifiedLanguages with tag 1. encode never returns normally: a null value ends in the
 * NullPointerException from throw null, and any other value in a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguagesEncoder implements ObjectEncoder {
    public static final LanguagesEncoder INSTANCE = new LanguagesEncoder();

    static {
        CodeUtils.withTag(1, FieldDescriptor.builder("identifiedLanguages"));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
