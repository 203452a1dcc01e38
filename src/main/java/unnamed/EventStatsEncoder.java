/*
 * Singleton Firebase ObjectEncoder whose encode never writes output: a null value throws
 * NullPointerException through throw null, and any other value throws ClassCastException. The
 * static block builds descriptors from the names logEventKey, eventCount and
 * inferenceDurationStats with the numbers 1 to 3 and discards them.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventStatsEncoder implements ObjectEncoder {
    public static final EventStatsEncoder instance = new EventStatsEncoder();

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        CodeUtils.tagAndBuild(3, CodeUtils.tagAndNext(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }
}
