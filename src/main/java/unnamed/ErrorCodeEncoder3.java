/*
 * Singleton ObjectEncoder for the Firebase encoders library; its static block builds field
 * descriptors named "source" and "errorCode".
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder3 implements ObjectEncoder {
    public static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();

    static {
        // The descriptors get field numbers 1 and 2; the built results are not kept in any field.
        CodeUtils.buildField(2, CodeUtils.nextField(1, FieldDescriptor.builder("source"), "errorCode"));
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
