/*
 * Firebase ObjectEncoder singleton; its static initializer chains DescriptorChain calls that start
 * from a callingSource field descriptor builder and add supportedFormats, durationMs and
 * errorCode, passing the numbers 1 to 4 along with them.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CallingSourceEncoder implements ObjectEncoder {
    public static final CallingSourceEncoder INSTANCE = new CallingSourceEncoder();

    static {
        DescriptorChain.last(4, DescriptorChain.next(3,
                DescriptorChain.next(2, DescriptorChain.next(1, FieldDescriptor.builder("callingSource"), "supportedFormats"), "durationMs"),
                "errorCode"));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder, com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
