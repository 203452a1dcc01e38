/*
 * Provides a singleton ObjectEncoder. Class initialization passes an "errorCode" field descriptor
 * builder with value 1 to CodeUtils.register. encode throws NullPointerException for a null value
 * and ClassCastException for any other.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeResponseEncoder implements ObjectEncoder {
    public static final ErrorCodeResponseEncoder INSTANCE = new ErrorCodeResponseEncoder();

    static {
        CodeUtils.register(1, FieldDescriptor.builder("errorCode"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
