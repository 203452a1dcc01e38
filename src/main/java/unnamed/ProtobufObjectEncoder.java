/*
 * Firebase ObjectEncoder with one shared instance. The static block runs once when the class
 * loads, and passes a field descriptor built through CodeUtils with the numbers 1 and 2 to
 * CodeUtils.addTag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtobufObjectEncoder implements ObjectEncoder {
    /**
     * The class has no fields, so this single instance can serve every caller.
     */
    public static final ProtobufObjectEncoder INSTANCE = new ProtobufObjectEncoder();

    static {
        CodeUtils.addTag(2, CodeUtils.buildTagged(1, FieldDescriptor.builder(""), ""));
    }

    @Override
    public final void encode(Object o, Object o1) {
        if (o == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) o1;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
