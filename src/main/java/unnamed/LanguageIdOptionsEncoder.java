/*
 * Supplies one shared encoder instance, and in its static initializer chains three field
 * descriptors through EncoderFields: identifyLanguageConfidenceThreshold tagged 1,
 * identifyAllLanguagesConfidenceThreshold tagged 2 and confidenceThreshold tagged 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Firebase encoder for the language identification confidence threshold fields. */
public final class LanguageIdOptionsEncoder implements ObjectEncoder {

    /**
     * The class has no instance fields, so this one object can serve every caller.
     */
    public static final LanguageIdOptionsEncoder instance = new LanguageIdOptionsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        EncoderFields.tagLast(3, EncoderFields.tagThenNext(2,
                EncoderFields.tagThenNext(1, FieldDescriptor.builder("identifyLanguageConfidenceThreshold"),
                "identifyAllLanguagesConfidenceThreshold"), "confidenceThreshold"));
    }
}
