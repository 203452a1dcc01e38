/*
 * Singleton Firebase ObjectEncoder. Its static block builds field descriptors for request, result
 * and durationMs with tags 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class RequestDurationEncoder implements ObjectEncoder {
    public static final RequestDurationEncoder INSTANCE = new RequestDurationEncoder();

    static {
        CodeUtils.tagAndBuild(3, CodeUtils.tagAndNext(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("request"), "result"), "durationMs"));
    }

    // Every input fails: null with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
