/*
 * Firebase ObjectEncoder for an inference statistics event, exposed as one shared INSTANCE with no
 * instance fields. Its static initializer prepares descriptors for three fields, logEventKey,
 * eventCount and inferenceDurationStats. It does this by passing each builder through CodeUtils
 * together with a running index from 1 to 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// 推理统计事件的编码器。
public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        FieldDescriptor.Builder fieldDescriptor = FieldDescriptor.builder("logEventKey");
        fieldDescriptor = CodeUtils.nextFieldBuilder(1, fieldDescriptor, "eventCount");
        fieldDescriptor = CodeUtils.nextFieldBuilder(2, fieldDescriptor, "inferenceDurationStats");
        CodeUtils.buildField(3, fieldDescriptor);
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
