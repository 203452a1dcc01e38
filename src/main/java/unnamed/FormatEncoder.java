/*
 * Provides one shared ObjectEncoder instance. Its static initializer builds field descriptors
 * named supportedFormats, durationMs, errorCode and allowManualInput, numbered 1 to 4 through
 * CodeUtils helpers.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FormatEncoder implements ObjectEncoder {
    /**
     * Single shared instance, so the static descriptor setup runs once per class load.
     */
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        CodeUtils.tagAndBuild(4, CodeUtils.tagAndNext(3, CodeUtils.tagAndNext(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("supportedFormats"), "durationMs"), "errorCode"),
                "allowManualInput"));
    }

    @Override
    public final void encode(Object obj, Object object) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) object;
            throw null;
        }
        throw new ClassCastException();
    }
}
