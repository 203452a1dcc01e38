/*
 * Firebase ObjectEncoder singleton for an error event whose field names are language, durationMs
 * and errorCode.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        // The field names are passed through CodeUtils helpers together with the numbers 1, 2 and
        // 3.
        CodeUtils.withTag(3, CodeUtils.withTagThenNext(2, CodeUtils.withTagThenNext(1, FieldDescriptor.builder("language"), "durationMs"), "errorCode"));
    }

    @Override
    public final void encode(Object baseValue, Object valueCallback) {
        if (baseValue == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) valueCallback;
            throw null;
        }
        throw new ClassCastException();
    }
}
