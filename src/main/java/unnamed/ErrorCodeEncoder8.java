/*
 * Singleton object encoder whose static setup builds an errorCode field descriptor with tag 1;
 * encode never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder8 implements ObjectEncoder {
    public static final ErrorCodeEncoder8 INSTANCE = new ErrorCodeEncoder8();

    static {
        FieldTags.withTag(1, FieldDescriptor.builder("errorCode"));
    }

    @Override
    public void encode(Object obj, Object context) {
        // A null object raises a NullPointerException, and any other object raises a
        // ClassCastException.
        if (obj == null) {
            ObjectEncoderContext enc = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
