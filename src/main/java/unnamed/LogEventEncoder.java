/*
 * ObjectEncoder singleton for a log-event message whose static setup builds field descriptors
 * logEventKey, eventCount and inferenceDurationStats, tagged 1 to 3, through EncoderRegistry.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder instance = new LogEventEncoder();

    static {
        EncoderRegistry.protobuf(
                3,
                EncoderRegistry.tag(
                        2,
                        EncoderRegistry.tag(
                                1,
                                FieldDescriptor.builder("logEventKey"),
                                "eventCount"
                        ),
                        "inferenceDurationStats"
                )
        );
    }

    @Override
    public final void encode(Object value, Object context) {
        // encode never writes output: a null value throws NullPointerException through "throw
        // null", and any other value throws ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
