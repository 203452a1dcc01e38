package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        // Runs only for its effect when the class loads. The returned descriptor is not kept.
        CodeUtils.descriptorWithTag(2, CodeUtils.fieldWithTag(1, FieldDescriptor.builder("source"), "errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every path throws. A null object raises NullPointerException through throw null, and any
        // other value raises ClassCastException.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
