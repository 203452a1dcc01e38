/*
 * Firebase ObjectEncoder exposed as one shared INSTANCE. Its static initializer nests three
 * CodeUtils calls and runs the innermost first. The logEventKey builder goes with eventCount and
 * index 1, that result goes with inferenceDurationStats and index 2, and the last result goes to
 * buildField with index 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoderV2 implements ObjectEncoder {
    public static final InferenceStatsEncoderV2 INSTANCE = new InferenceStatsEncoderV2();

    static {
        CodeUtils.buildField(3, CodeUtils.nextFieldBuilder(2,
                CodeUtils.nextFieldBuilder(1, FieldDescriptor.builder("logEventKey"), "eventCount"),
                "inferenceDurationStats"));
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
