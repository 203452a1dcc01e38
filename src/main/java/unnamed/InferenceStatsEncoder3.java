/*
 * Firebase ObjectEncoder singleton. Its static initializer chains field descriptor builders named
 * logEventKey, eventCount and inferenceDurationStats through CodeUtils with the numbers 1, 2 and
 * 3, and keeps no reference to the result.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoder3
implements ObjectEncoder {
    /**
     * Single shared instance; the class holds no per-instance state.
     */
    public static final InferenceStatsEncoder3 INSTANCE = new InferenceStatsEncoder3();

    static {
        CodeUtils.withTag(3, CodeUtils.withTagThen(2, CodeUtils.withTagThen(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object object, Object contextObject) {
        if (object == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)contextObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
