package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Encoder registered for a message with a single "useRecognition" field (tag 1); it
// rejects every value it is asked to encode.
public final class UseRecognitionEncoder implements ObjectEncoder {

    private static final int TAG_USE_RECOGNITION = 1;

    public static final UseRecognitionEncoder INSTANCE;

    static {
        INSTANCE = new UseRecognitionEncoder();
        // Runs once at class load and registers tag 1 under the name "useRecognition".
        CodeUtils.addField(TAG_USE_RECOGNITION, FieldDescriptor.builder("useRecognition"));
    }

    @Override
    public final void encode(Object summarizationOptions, Object encoderDoNotUse) {
        // A null value ends in "throw null", which raises NullPointerException.
        if (summarizationOptions == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) encoderDoNotUse;
            throw null;
        }
        // Every non-null value is rejected.
        throw new ClassCastException();
    }
}
