/*
 * Provides a singleton ObjectEncoder. Class initialization starts from a builder for "name" and
 * nests CodeUtils.withTag calls that add "version", "source", "uri", "hash", "modelType", "size",
 * "hasLabelMap" and "isManifestModel" with values 1 to 8. The result goes to CodeUtils.register
 * with 9.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder implements ObjectEncoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();

    static {
        CodeUtils.register(9, CodeUtils.withTag(8, CodeUtils.withTag(7, CodeUtils.withTag(6, CodeUtils.withTag(5, CodeUtils.withTag(4, CodeUtils.withTag(3, CodeUtils.withTag(2, CodeUtils.withTag(1, FieldDescriptor.builder("name"), "version"), "source"), "uri"), "hash"), "modelType"), "size"), "hasLabelMap"), "isManifestModel"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws NullPointerException for null input and ClassCastException otherwise.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
