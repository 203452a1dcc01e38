/*
 * Firebase ObjectEncoder that writes a LogEventStats object as three fields, logEventKey,
 * eventCount and inferenceDurationStats, each with a FieldDescriptor built once at class load
 * through EncoderRegistry.describe with the numbers 1, 2 and 3. The encoder holds no per-call
 * state, so the shared INSTANCE can be reused for every encode.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogEventEncoder2 implements ObjectEncoder {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();
    public static final FieldDescriptor LOG_EVENT_KEY_DESCRIPTOR = EncoderRegistry.describe(1, FieldDescriptor.builder("logEventKey"));
    public static final FieldDescriptor EVENT_COUNT_DESCRIPTOR = EncoderRegistry.describe(2, FieldDescriptor.builder("eventCount"));
    public static final FieldDescriptor INFERENCE_DURATION_STATS_DESCRIPTOR = EncoderRegistry.describe(3, FieldDescriptor.builder("inferenceDurationStats"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEventStats logEventStats = (LogEventStats) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(LOG_EVENT_KEY_DESCRIPTOR, logEventStats.logEventKey);
        objectEncoderContext.add(EVENT_COUNT_DESCRIPTOR, logEventStats.eventCount);
        objectEncoderContext.add(INFERENCE_DURATION_STATS_DESCRIPTOR, logEventStats.inferenceDurationStats);
    }
}
