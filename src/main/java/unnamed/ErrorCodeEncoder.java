package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        // Runs only for its effect when the class loads. The returned descriptor is not kept.
        CodeUtils.descriptorWithTag(2, CodeUtils.fieldWithTag(1, FieldDescriptor.builder("source"), "errorCode"));
        // Static initializers run in textual order, so INSTANCE already exists when field 1,
        // errorCode, is registered.
        CodeUtils.registerField(1, FieldDescriptor.builder("errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every path throws. A null object raises NullPointerException through throw null, and any
        // other value raises ClassCastException.
        // Non-null values are always rejected; null fails after the context cast.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
