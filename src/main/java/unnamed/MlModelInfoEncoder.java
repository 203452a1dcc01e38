/*
 * Builds field descriptors for nine fields of a model description when the class is loaded, from
 * name and version through hash, size and isManifestModel.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlModelInfoEncoder implements ObjectEncoder {
    public static final MlModelInfoEncoder INSTANCE = new MlModelInfoEncoder();

    static {
        // Tags 1 to 9 are passed from the innermost call outward, in the same order as the field
        // names appear.
        CodeUtils.buildFieldWithTag(9, CodeUtils.addFieldWithTag(8,
                CodeUtils.addFieldWithTag(7,
                CodeUtils.addFieldWithTag(6,
                CodeUtils.addFieldWithTag(5,
                CodeUtils.addFieldWithTag(4, CodeUtils.addFieldWithTag(3, CodeUtils.addFieldWithTag(2, CodeUtils.addFieldWithTag(1, FieldDescriptor.builder("name"), "version"), "source"), "uri"),
                "hash"), "modelType"), "size"), "hasLabelMap"), "isManifestModel"));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
