/*
 * Firebase ObjectEncoder kept as one shared INSTANCE. Its static block builds field descriptors
 * named errorCode and durationMs through CodeUtils, with tags 1 and 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder7 implements ObjectEncoder {
    public static final ErrorCodeEncoder7 INSTANCE = new ErrorCodeEncoder7();

    static {
        CodeUtils.tagAndBuild(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("errorCode"), "durationMs"));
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
